// Stand-in for the data binding runtime (android.databinding library; no served release has LiveData support):
// BaseObservable, the base of the bindings and of the app's Comment. Nothing registers property callbacks here
// (the bindings observe LiveData instead), so it keeps none and is not an Observable.
package android.databinding;

public class BaseObservable {

    /** No callback is ever registered, so there is nobody to tell that the property with this BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
    }
}
