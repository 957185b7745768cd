// Stand-in for the native emulator core, which can't be built here.
package com.alnofen.fba;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads cheats from
 * <baseDir>cheats/<rom>.ini and IPS patches from <patch root>ips/<rom>/ (their .png images aside);
 * holds no driver list.
 */
public class FbaEmu {
    static String baseDir, saveDir, romName, ipsRoot;
    static final List<String> cheatNames = new ArrayList<String>();
    static final List<List<String>> cheatOptions = new ArrayList<List<String>>();
    /** Cheat index to the option that cheatEnable made active. */
    public static final Map<Integer, Integer> activeCheats = new HashMap<Integer, Integer>();

    private static final Pattern CHEAT = Pattern.compile("^cheat\\s+\"([^\"]*)\"");
    private static final Pattern OPTION = Pattern.compile("^(\\d+)\\s+\"([^\"]*)\"");

    public static void soInit(int mode, String base, String save, String rom, int options, Context context) {
        baseDir = base;
        saveDir = save;
        romName = rom;
        cheatNames.clear();
        cheatOptions.clear();
        activeCheats.clear();
        File ini = new File(base + "cheats/" + rom + ".ini");
        if (!ini.exists())
            return;
        try (BufferedReader in = new BufferedReader(new FileReader(ini))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                Matcher m = CHEAT.matcher(line);
                if (m.find()) {
                    cheatNames.add(m.group(1));
                    cheatOptions.add(new ArrayList<String>());
                    continue;
                }
                m = OPTION.matcher(line);
                if (m.find() && !cheatOptions.isEmpty()) {
                    List<String> opts = cheatOptions.get(cheatOptions.size() - 1);
                    int n = Integer.parseInt(m.group(1));
                    while (opts.size() <= n)
                        opts.add("");
                    opts.set(n, m.group(2));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void ipsInit(String base) {
        ipsRoot = base;
    }

    /** type 2: cheat count; type 1 (driver info): the stand-in has none. */
    public static int getRomInfo(String rom, int type) {
        return type == 2 ? cheatNames.size() : 0;
    }

    /** type 1: name of cheat i; type 0 (driver text): empty. */
    public static String getRomText(String rom, int type, int i) {
        return type == 1 ? cheatNames.get(i) : "";
    }

    public static int getCheatOptionCount(int cheat) {
        return cheatOptions.get(cheat).size();
    }

    public static String getCheatOptionName(int cheat, int option) {
        return cheatOptions.get(cheat).get(option);
    }

    public static void cheatEnable(int cheat, int option) {
        activeCheats.put(cheat, option);
    }

    public static ArrayList<String> getIpsPatchPaths(String rom) {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = new File(ipsRoot + "ips/" + rom).listFiles();
        if (files == null)
            return paths;
        Arrays.sort(files);
        for (File f : files)
            if (!f.getName().endsWith(".png"))
                paths.add(f.getPath());
        return paths;
    }

    public static String getIpsPatchDesc(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
