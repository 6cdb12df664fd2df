package shape;

/**
 * Stands for Material's ShapePath, the path an edge or corner treatment draws into (type only).
 */
public class EdgePath {
}
