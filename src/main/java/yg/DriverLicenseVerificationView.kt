package yg

/**
 * The view side of the driver licence verification screen (DriverLicenseVerificationPresenter);
 * the presenter calls nothing on it yet.
 */
interface DriverLicenseVerificationView
