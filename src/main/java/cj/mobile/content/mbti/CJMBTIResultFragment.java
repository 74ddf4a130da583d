/*
 * Shows a personality test result and a feed ad inside a fragment. onCreateView inflates the
 * layout, and initViews binds the views and then sends the stored answer in a request with an
 * AnswerCallback that wraps this fragment. A response string passed to handleResponse goes to
 * parseResult, which builds a MbtiResult and posts a message to a main-looper Handler. That
 * handler writes the text and adds one row per characteristic. Separately, onStart loads a feed ad
 * sized to the container's measured width, so setParams must run before the view is created.
 */
package cj.mobile.content.mbti;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cj.mobile.CJNativeExpress;
import cj.mobile.R;
import cj.mobile.listener.CJNativeExpressListener;
import cj.mobile.model.AnswerCallback;
import cj.mobile.model.MbtiResult;
import cj.mobile.http.AdReporter;
import cj.mobile.util.CjUtils;

import common.base.text.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CJMBTIResultFragment extends Fragment {
    public Activity activity;
    public TextView alphabetView;      //测评结果的字母缩写
    public TextView occupationView;    //职业
    public LinearLayout characteristicLayout;      //特征
    public FrameLayout nativeExpressContainer;     //广告容器
    public TextView summarizeView;     //摘要
    public TextView descView;          //描述
    public String adId;                //信息流广告位ID
    public MbtiResult result;          //测评结果的所有内容
    public String answer;              //测评卷的答案
    /**
     * Sample response in the shape parseResult reads: a top-level result object holding alphabet
     * and occupation strings, summarize and desc string arrays, and a characteristic array whose
     * items carry a title and their own desc array.
     */
    public String defaultJson = "{\"reason\":\"success\",\"result\":{\"alphabet\":\"ENFJ\",\"vocabulary\":\"Protagonist\",\"occupation\":\"主角\",\"summarize\":[\"主角（ENFJ）是具有外向、直觉、感觉和判断人格特征的人。这些热情、直率的人喜欢帮助别人，他们往往有强烈的想法和价值观。他们用创造性的能量来支持他们的观点，以实现他们的目标。\\t\"],\"desc\":[\"主角 (ENFJ) 感到被召唤为生活中的更大目标服务。这些性格类型深思熟虑和理想主义，努力对其他人和周围的世界产生积极影响。他们很少回避做正确事情的机会，即使这样做绝非易事。\",\"主角是天生的领导者，这就解释了为什么在许多著名的政治家、教练和教师中都能找到这些个性。他们的热情和魅力让他们不仅在他们的职业生涯中，而且在他们生活的每一个领域，包括他们的人际关系中，都能激励他人。很少有事情能比引导朋友和亲人成长为最好的自己更能带给主角们更深的快乐和满足感。\"],\"characteristic\":[{\"title\":\"为正确的事发声\",\"desc\":[\"主角倾向于直言不讳地表达他们的价值观，包括真实性和利他主义。当某件事让他们觉得不公正或错误时，他们会直言不讳。但他们很少给人以傲慢或咄咄逼人的印象，因为他们的敏感性和洞察力引导他们以能引起他人共鸣的方式说话。\",\"这些人格类型具有不可思议的能力，可以了解人们的潜在动机和信念。有时，他们甚至可能不明白自己是如何如此迅速地抓住另一个人的思想和心灵的。这些瞬间的洞察力可以使主角成为令人难以置信的有说服力和鼓舞人心的沟通者。\",\"主角的秘密武器是他们的纯洁意图。一般来说，他们的动机是真诚地希望做正确的事，而不是渴望操纵或控制他人。即使他们不同意某人，主角也会寻找共同点。结果是，具有这种性格类型的人可以以几乎无法忽视的口才和敏感进行交流——尤其是当他们谈论他们内心深处的事情时。\"]},{\"title\":\"卷入\",\"desc\":[\"当主角关心某人时，他们想帮助解决那个人的问题——有时不惜一切代价。好消息是很多人都感谢主角的帮助和建议。毕竟，这些人在帮助他人改善生活方面享有盛誉是有原因的。\",\"但卷入他人的问题并不总是成功的秘诀。主角往往对人们可以或应该做什么以改善自己有清晰的认识，但并不是每个人都准备好做出这些改变。如果主角过于用力，他们的亲人可能会感到不满或受到不公平的评判。虽然这种性格类型以洞察力着称，但即使是最聪明的主角有时也可能误读情况或不经意间给出糟糕的建议。\"]},{\"title\":\"一路领先\",\"desc\":[\"具有这种性格类型的人是忠诚的利他主义者，随时准备面对挑战，以捍卫他们所相信的人和思想。这种信念的力量增强了主角与生俱来的领导能力，尤其是他们引导人们一起工作的能力为更大的利益服务。\",\"但他们最大的天赋实际上可能是以身作则。在他们的日常生活中，主角们揭示了如何以同情、奉献和关怀来处理看似普通的情况。对于这些人来说，即使是最小的日常选择和行动——从他们如何度过周末到他们对正在苦苦挣扎的同事说的话——都可以成为引领通往更光明未来的机会。\"]}]},\"error_code\":0}\n";

    /**
     * Reads only the result object. If it is absent, getJSONObject throws, the exception is
     * printed, and neither result nor the views change. Scalar fields use optString, so a missing
     * alphabet or occupation becomes an empty string.
     */
    public final void parseResult(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json).getJSONObject("result");
            MbtiResult mbtiResult = new MbtiResult();
            // result is replaced before its lists are filled, but the handler reads it only after
            // sendEmptyMessage, when all three lists are set.
            this.result = mbtiResult;
            mbtiResult.alphabet = jsonObject.optString("alphabet");
            mbtiResult.occupation = jsonObject.optString("occupation");
            ArrayList<String> summarize = new ArrayList<>();
            for (int i = 0; i < jsonObject.optJSONArray("summarize").length(); i++) {
                summarize.add(jsonObject.optJSONArray("summarize").optString(i));
            }
            mbtiResult.summarize = summarize;
            ArrayList<String> desc = new ArrayList<>();
            for (int i = 0; i < jsonObject.optJSONArray("desc").length(); i++) {
                desc.add(jsonObject.optJSONArray("desc").optString(i));
            }
            mbtiResult.desc = desc;
            ArrayList<MbtiResult.Characteristic> characteristics = new ArrayList<>();
            for (int i = 0; i < jsonObject.optJSONArray("characteristic").length(); i++) {
                MbtiResult.Characteristic characteristic = new MbtiResult.Characteristic();
                characteristic.title = jsonObject.optJSONArray("characteristic").optJSONObject(i).optString("title");
                ArrayList<String> descriptions = new ArrayList<>();
                // Each characteristic's own desc array becomes its descriptions list, one
                // paragraph per entry, kept in server order.
                for (int j = 0; j < jsonObject.optJSONArray("characteristic").optJSONObject(i).optJSONArray("desc").length(); j++) {
                    descriptions.add(jsonObject.optJSONArray("characteristic").optJSONObject(i).optJSONArray("desc").optString(j));
                }
                characteristic.descriptions = descriptions;
                characteristics.add(characteristic);
            }
            mbtiResult.characteristics = characteristics;
            // Posting to the main-looper handler moves the view updates onto the UI thread,
            // whatever thread parsed the response; handleMessage never reads the message's what
            // value.
            handler.sendEmptyMessage(1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards a raw response string to the given fragment's parseResult.
     */
    public static void handleResponse(CJMBTIResultFragment fragment, String response) {
        fragment.parseResult(response);
    }

    /**
     * @param activity  所在的Activity
     * @param answer    测评卷答案
     * @param adId      信息流广告位ID
     * @return          返回当前对象
     */
    public CJMBTIResultFragment setParams(Activity activity, String answer, String adId) {
        // answer and adId are only stored here. initViews reads answer when the view is created,
        // and loadNativeExpress reads adId on each onStart, so this must be called before the
        // fragment is shown.
        this.activity = activity;
        this.answer = answer;
        this.adId = adId;
        return this;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Fills the views from result in one pass; the views are already bound because
            // initViews binds them before it sends the request.
            alphabetView.setText(result.alphabet + "");     //测评结果的字母缩写
            occupationView.setText(result.occupation);      //职业

            String summarize = "";
            // Each entry gets an indent, and a newline goes only between entries: with two
            // entries, i + 1 != 2 holds for i = 0 and fails for i = 1, so there is one separator.
            for (int i = 0; i < result.summarize.size(); i++) {
                summarize = StringUtil.appendIndent(summarize, "    ").append(result.summarize.get(i)).toString();
                if (i + 1 != result.summarize.size()) {
                    summarize = CjUtils.join(summarize, "\n");
                }
            }
            summarizeView.setText(summarize);         //摘要

            String desc = "";
            for (int i = 0; i < result.desc.size(); i++) {
                desc = StringUtil.appendIndent(desc, "    ").append(result.desc.get(i)).toString();
                if (i + 1 != result.desc.size()) {
                    desc = CjUtils.join(desc, "\n");
                }
            }
            descView.setText(desc);             //描述

            for (int i = 0; i < result.characteristics.size(); i++) {
                // One item row is inflated per characteristic and appended to characteristicLayout
                // in list order. Its tv_title and tv_desc are looked up inside the row, so the
                // row's tv_desc is not confused with the fragment's own tv_desc.
                View view = LayoutInflater.from(characteristicLayout.getContext()).inflate(R.layout.cj_item_mbti_characteristic, null);
                TextView title = view.findViewById(R.id.tv_title);
                TextView desc1 = view.findViewById(R.id.tv_desc);
                title.setText(result.characteristics.get(i).title);
                String desc2 = "";
                // Uses the same indent-and-separator joining as the summary, applied to this
                // characteristic's descriptions.
                for (int j = 0; j < result.characteristics.get(i).descriptions.size(); j++) {
                    desc2 = StringUtil.appendIndent(desc2, "    ").append(result.characteristics.get(i).descriptions.get(j)).toString();
                    if (j + 1 != result.characteristics.get(i).descriptions.size()) {
                        desc2 = CjUtils.join(desc2, "\n");
                    }
                }
                desc1.setText(desc2);
                characteristicLayout.addView(view);
            }
        }
    };

    /**
     * 初始化当前对象所有控件
     * @param view  Fragment的顶层父布局
     */
    public void initViews(View view) {
        //Fragment布局
        alphabetView = view.findViewById(R.id.tv_alphabet);                 //测评结果的字母缩写
        occupationView = view.findViewById(R.id.tv_occupation);             //职业
        summarizeView = view.findViewById(R.id.tv_summarize);               //摘要
        descView = view.findViewById(R.id.tv_desc);                         //描述
        characteristicLayout = view.findViewById(R.id.ll_characteristic);   //特征
        nativeExpressContainer = view.findViewById(R.id.fl_native_express); //信息流广告容器

        /* 按测评卷答案请求测评结果 */
        String url = CjUtils.newBuilder("https://api.mbti-results.example/data/answer?answer=").append(answer).toString();
        // Sent only after every view is bound, so the handler that fills them after parsing finds
        // them in place.
        AdReporter.report(url, new AnswerCallback(this));
    }

    /**
     * 创建当前Fragment的布局
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.cj_fragment_mbti_result, null);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the first layout pass the container's width is still 0, so the ad load waits for
        // a global layout that gives it a measured width; otherwise it loads at once.
        if (nativeExpressContainer.getWidth() == 0) {
            nativeExpressContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    loadNativeExpress();
                    // The listener removes itself after its first call, so later layout passes
                    // don't start more ad loads.
                    nativeExpressContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            loadNativeExpress();
        }
    }

    /**
     * One ad loader is kept for the fragment's lifetime and reused by every loadNativeExpress
     * call.
     */
    public CJNativeExpress nativeExpress = new CJNativeExpress();

    /**
     * 加载信息流广告
     */
    public void loadNativeExpress() {
        // Requests the ad at the container's current width with the adId from setParams. Every
        // onStart reaches this call, so returning to the fragment loads a fresh ad.
        nativeExpress.loadAd(getActivity(), nativeExpressContainer.getWidth(), 0, adId, new CJNativeExpressListener() {
            @Override
            public void loadSuccess(View view) {
                // The loaded ad view replaces the one an earlier onStart loaded.
                nativeExpressContainer.removeAllViews();
                nativeExpressContainer.addView(view);
            }

            // The show, click, error and close callbacks do nothing, so a failed load leaves
            // whatever the container already holds.
            @Override
            public void onShow(View view) {

            }

            @Override
            public void onClick(View view) {

            }

            @Override
            public void onError(String code, String message) {

            }

            @Override
            public void onClose(View view) {

            }
        });
    }
}
