package alvelia.geom;

/** 図形データの解析 */
public class GeomPerser {
}
