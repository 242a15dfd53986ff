function threshold = getThreshold(pfa, n, noisePower)
% GETTHRESHOLD Level that the mean power of n samples of zero-mean Gaussian noise of
% power noisePower exceeds with probability pfa (energy detector, Gaussian approximation).
qinv = sqrt(2) * erfcinv(2 * pfa);
threshold = noisePower * (1 + sqrt(2 / n) * qinv);
end
