function feature = getFeature(x, fs, fLow, fHigh)
% GETFEATURE Power of signal x (samples taken at fs Hz) between fLow and fHigh Hz,
% from its periodogram. Run as the main function, every argument arrives as text.
if ischar(x)
    x = str2num(x);
    fs = str2double(fs);
    fLow = str2double(fLow);
    fHigh = str2double(fHigh);
end
n = numel(x);
f = (0:n-1) * fs / n;
f = min(f, fs - f);
p = abs(fft(x)).^2 / n^2;
feature = sum(p(f >= fLow & f <= fHigh));
end
