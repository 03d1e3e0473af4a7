/*
 * Gathers small shared pieces of the proto runtime: constants, hash helpers matching the JDK's
 * Long and Boolean hash codes, and a merge of two messages of one type. It also holds the
 * interfaces that lists, messages and enums implement.
 */
package app.proto;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.List;
import java.util.RandomAccess;

public final class ProtoUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        CodedInputStream.newInstance(EMPTY_BYTES, 0, EMPTY_BYTES.length, false);
    }

    // Merges other into a builder of message and returns the partially built result.
    public static Object mergeFrom(Object message, Object other) {
        MessageLite.Builder builder = ((MessageLite) message).toBuilder();
        MessageLite otherMessage = (MessageLite) other;
        GeneratedMessageLite.Builder liteBuilder = (GeneratedMessageLite.Builder) builder;
        // The merge is refused unless other is an instance of the builder's default instance
        // class, so messages of different types never combine.
        if (!liteBuilder.defaultInstance.getClass().isInstance(otherMessage)) {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        }
        liteBuilder.mergeFrom((GeneratedMessageLite) otherMessage);
        return liteBuilder.buildPartial();
    }

    public static int hashLong(long n) {
        // Folds the high 32 bits into the low ones; for example, n = 1L << 32 gives 1.
        return (int) (n ^ (n >>> 32));
    }

    public static int hashBoolean(boolean b) {
        return b ? 1231 : 1237;
    }

    public static interface ProtoList<E> extends List<E>, RandomAccess {
        public void makeImmutable();

        public ProtoList<E> mutableCopyWithCapacity(int i);

        public boolean isMutable();
    }

    public interface Initializable {
        boolean isInitialized();
    }

    public static interface EnumLite {
        public int getNumber();
    }
}
