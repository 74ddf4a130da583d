/*
 * Enum singleton for the cloud PC list. It measures each PC's lowest ping over its IP addresses,
 * applies queue lengths pushed over the socket to the matching pool, and builds coloured latency
 * and queue texts. Latency colours come from the two thresholds that getPingByLevel returns. It
 * also holds a load-needed flag, which starts true, and a selected PCBean for screens to share.
 */
package com.calnelor.zennorio;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.calnelor.zennorio.http.bean.PCBean;
import com.calnelor.zennorio.http.bean.PCIPBean;
import com.calnelor.zennorio.socket.response.SocketPCQueueModel;

import app.util.AppUtils;

import java.math.BigDecimal;
import java.util.List;

public enum CloudPCHelper {
    INSTANCE;
    //ping 等级
    public final int first = 1;
    public final int second = 2;

    public BigDecimal one = new BigDecimal(51);
    public BigDecimal two = new BigDecimal(101);

    public boolean isNeedLoadCloudPCDada = true;


    public boolean isNeedLoadCloudPCDada() {
        return isNeedLoadCloudPCDada;
    }

    public void setNeedLoadCloudPCDada(boolean needLoadCloudPCDada) {
        isNeedLoadCloudPCDada = needLoadCloudPCDada;
    }

    //智能匹配的smartBean
    public PCBean pcSmartBean;

    public PCBean getPcSmartBean() {
        return pcSmartBean;
    }

    public void setPcSmartBean(PCBean pcSmartBean) {
        this.pcSmartBean = pcSmartBean;
    }

    /**
     * For each PC, pings every IP and stores the smallest non-null result. Example: pings of 30,
     * none and 20 set minPingTime to 30 and then to 20. If no ping returns, the PC keeps its
     * previous minPingTime.
     */
    public void setPingTime(List<PCBean> cloudPCList) {
        for (int i = 0; i < cloudPCList.size(); i++) {
            PCBean pcBean = cloudPCList.get(i);
            List<PCIPBean> pcIPList = pcBean.getPcIPList();
            BigDecimal min = null;
            for (int j = 0; j < pcIPList.size(); j++) {
                String ip = pcIPList.get(j).getIp();
                BigDecimal out = AppUtils.ping(ip);
                if (out != null) {
                    if (min == null) {
                        min = out;
                        pcBean.setMinPingTime(min);
                    } else if (min.compareTo(out) > 0) {
                        min = out;
                        pcBean.setMinPingTime(min);
                    }
                }
            }
        }
    }

    /**
     * Only the first PC whose pool id equals pcInfo.poolID is updated; a null list or no match
     * changes nothing.
     */
    public void setQueueLen(SocketPCQueueModel.SocketPCQueueBean pcInfo, List<PCBean> mList) {
        if (mList == null) return;
        for (int i = 0; i < mList.size(); i++) {
            if (pcInfo.poolID.equals(mList.get(i).getPoolId())) {
                mList.get(i).setQueueLen(pcInfo.queueLen);
                return;
            }
        }
    }

    /**
     * Same minimum-ping search as the list version, for a single PC.
     */
    public void setPingTime(PCBean bean) {
        List<PCIPBean> pcIPList = bean.getPcIPList();
        BigDecimal min = null;
        for (int i = 0; i < pcIPList.size(); i++) {
            String ip = pcIPList.get(i).getIp();
            BigDecimal out = AppUtils.ping(ip);
            if (out != null) {
                if (min == null) {
                    min = out;
                    bean.setMinPingTime(min);
                } else if (min.compareTo(out) > 0) {
                    min = out;
                    bean.setMinPingTime(min);
                }
            }
        }
    }

    /**
     * Returns null for any level other than 1 or 2.
     */
    public BigDecimal getPingByLevel(int level) {
        switch (level) {
            case first:
                return one;
            case second:
                return two;
            default:
                break;
        }
        return null;
    }

    public SpannableStringBuilder getDelayTimeText(Context context, BigDecimal time) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str = "延迟：";
        builder.append(str);
        int start = builder.length();
        builder.append(time.toString());
        builder.append("ms");
        //设置颜色
        int colorId = R.color.c_33B500;
        // Below 51 gives c_33B500, below 101 gives c_FFA200, otherwise c_FF0101. For example, 80
        // yields "延迟：80ms" with "80ms" in c_FFA200; the colour covers both the number and its
        // unit.
        if (time.compareTo(CloudPCHelper.INSTANCE.getPingByLevel(first)) < 0) {
            colorId = R.color.c_33B500;
        } else if (time.compareTo(CloudPCHelper.INSTANCE.getPingByLevel(second)) < 0) {
            colorId = R.color.c_FFA200;
        } else {
            colorId = R.color.c_FF0101;
        }
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(context.getResources()
                .getColor(colorId));
        builder.setSpan(orangeSpan, start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }


    //前带数字，带颜色的排队文字
    public SpannableStringBuilder getQueueText(Context context, int queueNum) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str1 = "当前";
        String str2 = "人正在排队";
        builder.append(str1);
        String num = String.valueOf(queueNum);
        // Only the number is coloured; e.g. 5 gives "当前5人正在排队" with the span on index 2 to 3.
        int start = builder.length();
        builder.append(num);
        int end = builder.length();
        builder.append(str2);
        //设置颜色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(context.getResources()
                .getColor(R.color.c_4F74FF));
        builder.setSpan(blueSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
