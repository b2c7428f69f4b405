/*
 * Declares nothing beyond what BaseViewModel already provides.
 */
package app.servicedetail;

import app.base.BaseViewModel;

public final class ServiceDetailViewModel extends BaseViewModel {
}
