/*
 * Builds keystream blocks in counter mode by hashing an iv, a big-endian block counter and a
 * suffix with a HashEngine. nextBlock derives the counter from position, so the caller must set
 * iv, counter and suffix and advance position before each call.
 */
package unnamed;

import java.math.BigInteger;

/**
 * 基于计数器的密钥流生成类
 */
public final class CtrKeystreamGenerator implements BytesGenerator {
    public final HashEngine engine; // 底层运算引擎

    public final int blockSize; // 引擎一次输出的字节长度
    public final byte[] keystreamBlock; // 密钥流分组
    public byte[] iv;
    public byte[] counter; // 计数器[用于更新密钥流分组]
    public byte[] suffix;
    public int position = 0; // 已生成的字节位置
    public int offset;

    public static final BigInteger MAX_INT = BigInteger.valueOf(Integer.MAX_VALUE); // int 最大值
    public static final BigInteger TWO = BigInteger.valueOf(2);

    /**
     * 构造计数器密钥流生成类
     *
     * @param engine 底层运算引擎
     */
    public CtrKeystreamGenerator(final HashEngine engine) {
        this.engine = engine;
        this.blockSize = engine.outputSize;
        this.keystreamBlock = new byte[this.blockSize];
    }

    // 更新密钥流
    public final void nextBlock() {
        // Blocks are numbered from 1; e.g. blockSize 32 and position 70 give 70 / 32 + 1 = 3.
        int i = position / blockSize + 1; // 当前分组序号

        byte[] counter = this.counter;
        // 按计数器长度由高位到低位写入（有意贯穿）
        switch (counter.length) {
            // Only the low counter.length bytes of the index are written, so with a 2-byte counter
            // index 65536 is written as 00 00.
            case 4:
                counter[0] = (byte) (i >>> 24);
            case 3:
                counter[counter.length - 3] = (byte) (i >>> 16);
            case 2:
                counter[counter.length - 2] = (byte) (i >>> 8);
            case 1:
                counter[counter.length - 1] = (byte) i;
                break;
            // Counters that are longer or empty log an error and return, leaving keystreamBlock
            // unchanged.
            default:
                Logger2.error("Unsupported size of counter i");
                return;
        }

        // 依次输入前缀、计数器和后缀，输出密钥流分组
        this.engine.update(iv, 0, iv.length);
        this.engine.update(counter, 0, counter.length);
        this.engine.update(suffix, 0, suffix.length);
        // Overwrites keystreamBlock with the engine's output of blockSize bytes.
        this.engine.doFinal(keystreamBlock);
    }
}
