// Stand-in for the GDT ad SDK (not served by any registry): the data bound to an express ad view (the stand-in never hands one out).
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
