package alvelia.lib;

/** 部品ライブラリ */
public class ObjectLibrary {
}
