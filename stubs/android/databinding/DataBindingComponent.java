// Stand-in for the data binding runtime (android.databinding library; no served release has LiveData support):
// DataBindingComponent, which the generated bindings and mappers pass along. Nothing here asks it for adapters.
package android.databinding;

public interface DataBindingComponent {
}
