package alvelia.doc;

/** コピー用バッファ */
public class CopyBuffer {
}
