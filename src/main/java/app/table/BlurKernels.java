/*
 * Builds ten Gaussian blur levels once in a static initializer, each as a pair of one-dimensional
 * kernels for separable horizontal and vertical passes and as one square kernel. The size and
 * sigma arrays are read by the same index, so both must keep ten entries.
 */
package app.table;

import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

final class BlurKernels {

  static ConvolveOp[][] separableKernels;
  static ConvolveOp[] squareKernels;

  static {
    int[] size = new int[]{5, 7, 9, 9, 11, 11, 13, 13, 15, 15};
    double[] sigma = new double[]{0.5, 1, 1.5, 2, 2.33, 2.66, 3, 3.33, 3.66, 4};

    separableKernels = new ConvolveOp[10][2];
    squareKernels = new ConvolveOp[10];

    for ( int i = 0; i < separableKernels.length; i++ ) {
      // Index 0 is size wide and one high, index 1 one wide and size high; level 3, for example,
      // pairs size 9 with sigma 2.
      separableKernels[i][0] = new ConvolveOp(new Kernel(size[i], 1, gaussianWeights1D(sigma[i], size[i])));
      separableKernels[i][1] = new ConvolveOp(new Kernel(1, size[i], gaussianWeights1D(sigma[i], size[i])));
      squareKernels[i] = new ConvolveOp(new Kernel(size[i], size[i], gaussianWeights2D(sigma[i], size[i])));
    }
  }

  static double gaussian1D( double sigma, double x ) {
    double result = 1 / (Math.sqrt(2.0 * Math.PI) * sigma);
    double sumTotal = 0.0;

    // Averages the density over samples 0.1 apart spanning x-0.5 to x+0.5 and divides by their
    // count of eleven, so each weight approximates one kernel cell.
    for ( double c = x - 0.5; c < x + 0.6; c += 0.1 ) {
      sumTotal += result * Math.pow(Math.E, -c * c / (2.0 * sigma * sigma));
    }

    return sumTotal / 11.0;
  }

  static double gaussian2D( double sigma, double x, double y ) {
    double result = 1 / (2.0 * Math.PI * sigma * sigma);
    double sumTotal = 0.0;

    for ( double l = y - 0.5; l < y + 0.6; l += 0.1 ) {
      for ( double c = x - 0.5; c < x + 0.6; c += 0.1 ) {
        double distance = c * c + l * l;
        sumTotal += result * Math.pow(Math.E, -distance / (2.0 * sigma * sigma));
      }
    }

    // Same averaging over an 11 by 11 sample grid, hence the division by 121.
    return sumTotal / 121.0;
  }

  static float[] gaussianWeights1D( double sigma, int size ) {
    float[] result = new float[size];
    float sum = 0;
    float x = 0;

    for ( int i = 0; i < size; i++ ) {
      x = (float) gaussian1D(sigma, i - size / 2);
      result[i] = x;
      sum += x;
    }

    for ( int i = 0; i < result.length; i++ ) {
      // Dividing by the sum makes the weights add up to one, so the blur keeps overall brightness.
      result[i] /= sum;
    }

    return result;
  }

  static float[] gaussianWeights2D( double sigma, int size ) {
    float[] result = new float[size * size];
    float sum = 0;
    float weight = 0;

    for ( int y = 0; y < size; y++ ) {
      for ( int x = 0; x < size; x++ ) {
        weight = (float) gaussian2D(sigma, x - size / 2, y - size / 2);
        result[x + y * size] = weight;
        sum += weight;
      }
    }

    for ( int i = 0; i < result.length; i++ ) {
      result[i] /= sum;
    }

    return result;
  }
}
