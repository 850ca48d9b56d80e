/*
 * Collects the classes under imageprocessing and filters by walking their source folders, builds
 * each public concrete SecBasicFilter through its first public constructor with made-up arguments,
 * and gathers the fragment shaders, the vertex shader and one raw-resource shader. Each shader is
 * written to a temporary file and passed to the external glslangValidator, which picks the stage
 * from the file's extension. Every non-zero exit adds its output to one report, so a single run
 * lists all failures. The relative path requires the module root as working directory and
 * glslangValidator on the path.
 */
package com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.bralelio.drawingsofgirls.pencilsketch.easysketches.R;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecFaceFeatureMarks;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.filters.SecReadRawResources;
import com.bralelio.drawingsofgirls.pencilsketch.easysketches.imageprocessing.filter.SecBasicFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every shader the GL framework and filters/ produce compiles as GLSL ES 1.00 (glslangValidator).
 */
@RunWith(RobolectricTestRunner.class)
public class SecShaderCompileTest {
    private static final String PKG = "com.bralelio.drawingsofgirls.pencilsketch.easysketches";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyShaderCompilesAsEs100() throws Exception {
        Map<String, String> shaders = new LinkedHashMap<>();
        List<Class<?>> classes = new ArrayList<>();
        // Relative to the working directory, which must be the module root.
        File root = new File("src/main/java/" + PKG.replace('.', '/'));
        collect(new File(root, "imageprocessing"), classes);
        collect(new File(root, "filters"), classes);
        for (Class<?> c : classes) {
            if (SecBasicFilter.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())
                    && Modifier.isPublic(c.getModifiers())) {
                // The first public constructor that reflection returns is used; argsFor builds
                // arguments to match whichever one that is.
                Constructor<?> ctor = c.getConstructors()[0];
                Object[] args = argsFor(ctor.getParameterTypes());
                SecBasicFilter filter = (SecBasicFilter) ctor.newInstance(args);
                shaders.put(c.getSimpleName() + ".frag", filter.getSecFragmentShader());
                // Every filter puts under the same key, so the map keeps one vertex shader, the
                // last one returned, at the position of the first.
                shaders.put("vertex.vert", filter.getSecVertexShader());
            }
        }
        // This raw resource is read directly and checked as a fragment shader too.
        shaders.put("ctxprisma.frag",
                SecReadRawResources.readSecTextFileFromRawResource(context, R.raw.ctxprisma));
        // 31 framework filters and about 40 in filters/
        assertTrue("found " + shaders.size(), shaders.size() > 60);

        File dir = Files.createTempDirectory("shaders").toFile();
        StringBuilder failures = new StringBuilder();
        for (Map.Entry<String, String> e : shaders.entrySet()) {
            File f = new File(dir, e.getKey());
            Files.write(f.toPath(), e.getValue().getBytes(StandardCharsets.UTF_8));
            // Merging stderr into stdout lets one read gather all the validator's messages.
            Process p = new ProcessBuilder("glslangValidator", f.getPath())
                    .redirectErrorStream(true).start();
            // Output is read before waitFor, so a full pipe cannot stall the process.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                failures.append(e.getKey()).append(":\n").append(out).append('\n');
            }
        }
        // Comparing with "" puts every failing shader and its messages in the failure text.
        assertEquals("", failures.toString());
    }

    private static void collect(File dir, List<Class<?>> out) throws ClassNotFoundException {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().endsWith(".java")) {
                String path = f.getPath().replace(File.separatorChar, '/');
                // Keeps the path from "com/" onward and drops the 5 characters of ".java":
                // ".../java/com/a/B.java" becomes "com/a/B".
                String name = path.substring(path.indexOf("com/"), path.length() - 5);
                out.add(Class.forName(name.replace('/', '.')));
            }
        }
    }

    /** After a Context the first int is a drawable; every other int is 2. */
    private Object[] argsFor(Class<?>[] types) {
        Object[] args = new Object[types.length];
        // Set by a Context and cleared by the next int, so other types between them leave it set:
        // (Context, float, int) gets context, 0.5, blackstroes.
        boolean drawable = false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == Context.class) {
                args[i] = context;
                drawable = true;
            } else if (t == int.class) {
                args[i] = drawable ? R.drawable.blackstroes : 2;
                drawable = false;
            } else if (t == float.class) {
                args[i] = 0.5f;
            } else if (t == boolean.class) {
                args[i] = true;
            } else if (t == float[].class) {
                args[i] = new float[]{0.2f, 0.5f, 0.9f};
            } else if (t == PointF.class) {
                args[i] = new PointF(0.5f, 0.5f);
            } else if (t == Point[].class) {
                args[i] = new Point[]{new Point(0, 0), new Point(255, 255)};
            } else if (t == SecFaceFeatureMarks[].class) {
                args[i] = new SecFaceFeatureMarks[]{new SecFaceFeatureMarks(0.5f, 0.5f, 0.3f)};
            } else {
                // Any parameter type without a rule fails the check and names that type.
                throw new AssertionError("no argument for " + t);
            }
        }
        return args;
    }
}
