/*
 * Appends Reed-Solomon error-correction codewords to a block of data codewords over the given
 * GaloisField. encode reads the data from the front of the array, multiplies it by x^ecBytes,
 * divides the result by a generator polynomial and writes the remainder into the last ecBytes
 * slots. Generators are built once per degree and cached in a list, each one from the one before
 * it.
 */
package gedi;

import java.util.ArrayList;
import java.util.List;

public final class ReedSolomonEncoder {

  private final GaloisField field;
  /**
   * Index d holds the generator of degree d. Index 0 is the constant 1 added by the constructor,
   * so the list is never empty.
   */
  private final List<GaloisPoly> generators;

  public ReedSolomonEncoder(GaloisField field) {
    this.field = field;
    generators = new ArrayList<>();
    generators.add(new GaloisPoly(field, new int[] {1}));
  }

  private GaloisPoly getGenerator(int degree) {
    if (degree >= generators.size()) {
      GaloisPoly lastGenerator = generators.get(generators.size() - 1);
      // Example: with only degree 0 cached, asking for degree 3 builds degrees 1, 2 and 3 in turn,
      // each by multiplying the previous generator by the factor with coefficients {1, field.exp(d
      // - 1 + generatorBase)}.
      for (int d = generators.size(); d <= degree; d++) {
        GaloisPoly nextGenerator = lastGenerator.multiply(
            new GaloisPoly(field, new int[] { 1, field.exp(d - 1 + field.getGeneratorBase()) }));
        generators.add(nextGenerator);
        lastGenerator = nextGenerator;
      }
    }
    return generators.get(degree);
  }

  /**
   * encode数组长度=数据长度+ecBytes
   */
  public void encode(int[] toEncode, int ecBytes) {
    if (ecBytes == 0) {
      throw new IllegalArgumentException("No error correction bytes");
    }
    // Example: an array of length 10 with ecBytes 4 leaves 6 data codewords at indices 0..5 and
    // fills indices 6..9 with correction codewords.
    int dataBytes = toEncode.length - ecBytes;
    if (dataBytes <= 0) {
      throw new IllegalArgumentException("No data bytes provided");
    }
    GaloisPoly generator = getGenerator(ecBytes);
    int[] infoCoefficients = new int[dataBytes];
    //将待编码信息码字从数组前端复制到长度足够的信息数组前端
    System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
    //初始化多项式
    GaloisPoly info = new GaloisPoly(field, infoCoefficients);
    // 将信息多项式中的每一项乘以 x^(ecBytes)
    info = info.multiplyByMonomial(ecBytes, 1);
    //计算最终的纠错码多项式
    GaloisPoly[] divideResult = info.divide(generator);
    // 余数 divideResult[1] 即为纠错码多项式
    int[] coefficients = divideResult[1].getCoefficients();
    //需要补零的高次项个数
    int numZeroCoefficients = ecBytes - coefficients.length;
    // The remainder can have fewer than ecBytes coefficients, so zeros fill the gap in front to
    // keep the codewords right-aligned; for example, 3 coefficients with ecBytes 4 put a 0 at
    // index 6 and the remainder at 7..9.
    for (int i = 0; i < numZeroCoefficients; i++) {
      toEncode[dataBytes + i] = 0;
    }
    // 将纠错码写入数组末尾
    System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
  }

}
