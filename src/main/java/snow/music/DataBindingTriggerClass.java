/*
 * Declares an empty public class that has no fields or methods.
 */
package snow.music;

public class DataBindingTriggerClass {

}
