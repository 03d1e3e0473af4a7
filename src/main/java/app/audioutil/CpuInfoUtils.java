/*
 * Reads the CPU model from the first line of /proc/cpuinfo. It takes the text after the first
 * colon and keeps its first space-separated word, and returns an empty string when the file is
 * missing.
 */
package app.audioutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * CPU 信息工具类
 */
public final class CpuInfoUtils {

    public static String getCpuInfo() {
        return getCpuModel();
    }

    /** 获取CPU型号 */
    public static String getCpuModel(){
        String str="";
        try {
            String filePath ="/proc/cpuinfo";
            File fileInfo=new File(filePath);
            if (fileInfo.exists()){
                FileReader fileReader=new FileReader(filePath);
                BufferedReader bufferedReader=new BufferedReader(fileReader,8192);
                str=bufferedReader.readLine();
                bufferedReader.close();
                if (str!=null){
                    // For example, "Processor : AArch64 Processor rev 4" yields "AArch64". A line
                    // without a colon throws, and the catch then returns the raw first line
                    // unchanged.
                    str = str.split(":")[1].trim().split(" ")[0];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return str;
    }


}
