// Stand-in for the databinding runtime (androidx.databinding): the component interface that generated bindings take.
package androidx.databinding;

public interface DataBindingComponent {
}
