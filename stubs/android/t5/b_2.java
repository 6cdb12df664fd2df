// Stand-in for Play services' wrapper of an object handed across to the map (IObjectWrapper), under
// the name the app's MapFragment uses (t5.b_2): camera updates and marker tags travel as one.
package t5;

public interface b_2 {
}
