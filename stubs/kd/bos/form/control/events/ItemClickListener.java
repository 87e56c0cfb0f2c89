// Stand-in for the host platform.
package kd.bos.form.control.events;

public interface ItemClickListener {
}
