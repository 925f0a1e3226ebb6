package com.velravik.video;
import com.alibaba.sdk.android.oss.*;
import com.alibaba.sdk.android.oss.common.auth.*;
import com.alibaba.sdk.android.oss.model.*;
import com.velravik.video.stubs.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class ProbeOssTest {
  @Test public void probe() throws Exception {
    java.io.File f = java.nio.file.Files.createTempDirectory("x").toFile();
    OssStandIn oss = new OssStandIn(f).start();
    oss.put("a/b", new byte[5000]);
    OSS c = new OSSClient(RuntimeEnvironment.getApplication(), "https://" + oss.getHost(), new OSSStsTokenCredentialProvider("k","s","t"), new ClientConfiguration());
    try { HeadObjectResult r = c.headObject(new HeadObjectRequest("bkt-x", "a/b")); System.out.println("PROBE len " + r.getMetadata().getContentLength()); } catch (Exception e) { System.out.println("PROBE " + e + " " + e.getCause()); e.printStackTrace(System.out); }
    try { GetObjectRequest g = new GetObjectRequest("bkt-x", "a/b"); g.setRange(new Range(10, 20)); GetObjectResult r = c.getObject(g); System.out.println("PROBE get " + r.getObjectContent().readAllBytes().length); } catch (Exception e) { System.out.println("PROBE " + e + " " + e.getCause()); }
    OSS c2 = new OSSClient(RuntimeEnvironment.getApplication(), "https://localhost", new OSSStsTokenCredentialProvider("k","s","t"), new ClientConfiguration());
    try { System.out.println("PROBE 443 " + c2.headObject(new HeadObjectRequest("bkt-x", "a/b")).getMetadata().getContentLength()); } catch (Exception e) { System.out.println("PROBE " + e); e.printStackTrace(System.out); }
    oss.stop();
  }
}
