/*
 * Holds fixed translation tables for printer status, error and dialog text as ten public static
 * maps, one per language, each keyed by a Simplified Chinese source phrase and holding that
 * phrase's text in the target language. To translate, take the map for the wanted language and
 * call get with the exact Chinese phrase. A phrase that was never put into that map returns null,
 * not a fallback string. The maps share no state. Each is filled by the instance initializer of
 * its own anonymous HashMap subclass, which runs while the class is initialized, so every entry is
 * present before any other code can read the field. Only the field references are final, so the
 * contents themselves can still be changed through put or remove.
 */
package com.ixvodor.wewinprinter_utils;

import java.util.HashMap;

/**
 * Multi-language constants
 */
public final class LanguageConstants {

    /**
     * 简体中文
     */
    public static final HashMap<String, String> chineseSimplified = new HashMap<String, String>() {
        {
            // The outer braces of this double-brace form declare an anonymous subclass of HashMap,
            // and the inner braces are its instance initializer. These put calls therefore run
            // once, while the static field is assigned during class initialization. The JVM
            // finishes that initialization before any thread can use the class, so every reader
            // sees the complete table. Keys and values are identical in this map: get on a listed
            // phrase returns an equal string, and an unlisted phrase returns null, as in the other
            // maps.
            put("请输入您要打印的内容！", "请输入您要打印的内容！");
            // HashMap matches a key by hash and then String.equals, so the full-width "！" and "，"
            // here are part of the key. A lookup spelled with an ASCII "!" or "," has a different
            // hash and returns null. The source file must also be compiled with an encoding that
            // covers these characters, such as UTF-8; otherwise the literal keys would not equal
            // the strings passed to get.
            put("发送控制指令至打印机失败！", "发送控制指令至打印机失败！");
            put("打印机已断开！", "打印机已断开！");
            // This key ends in the full-width question mark "？", not an ASCII "?", and get needs
            // that exact character. Since the values are free text, a translated value may use any
            // sentence structure; the Korean entry below, for instance, splits this single
            // question into two sentences.
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "系统检测到尚未与打印机连接，现在进入系统设置？");
            put("打印机通信错误，请重启打印机！", "打印机通信错误，请重启打印机！");
            // Short status titles like this one carry no trailing punctuation and are keys in
            // their own right. "打印机异常" and "操作打印机异常！" are separate entries, even though the
            // characters of one appear inside the other, because lookup compares whole strings and
            // never substrings or prefixes.
            put("打印机异常", "打印机异常");
            put("标签异常", "标签异常");
            put("碳带异常", "碳带异常");
            put("配件异常", "配件异常");
            put("打印头异常", "打印头异常");
            // The "/" inside this key is an ordinary character of the phrase and has no path or
            // separator meaning. A lookup must include it with no added spaces, because "仓盖 /
            // 锁紧杆异常" is a different string and misses.
            put("仓盖/锁紧杆异常", "仓盖/锁紧杆异常");
            put("请关闭仓盖或合上锁紧杆！", "请关闭仓盖或合上锁紧杆！");
            put("数据存储器失效，请重试！", "数据存储器失效，请重试！");
            put("没有插入碳带，请插入碳带后重试！", "没有插入碳带，请插入碳带后重试！");
            put("没有放入标签，请放入标签后重试！", "没有放入标签，请放入标签后重试！");
            put("操作打印机异常！", "操作打印机异常！");
            put("打印机忙", "打印机忙");
            // The escaped quotes put literal ASCII double-quote characters around 确定 in the
            // runtime key. A lookup must pass the same straight quotes. Curly quotes, or a phrase
            // written without quotes, give a different string and get returns null.
            put("请按打印\"确定\"键退出模式选择！", "请按打印\"确定\"键退出模式选择！");
            put("打印机正在打印，请稍候重试！", "打印机正在打印，请稍候重试！");
            put("无打印内容！", "无打印内容！");
            put("标签用完", "标签用完");
            put("请重新放入标签！", "请重新放入标签！");
            put("标签与模板不相符！", "标签与模板不相符！");
            put("无标签盒", "无标签盒");
            put("请放入标签盒！", "请放入标签盒！");
            put("存储卡检测出问题！", "存储卡检测出问题！");
            put("标签识别失败", "标签识别失败");
            // Keys can be whole sentences with several clauses; here a "/" separates two
            // alternative actions. The whole sentence, punctuation included, is one key, so its
            // parts cannot be looked up on their own.
            put("请更换正品耗材/返厂维修！", "请更换正品耗材/返厂维修！");
            put("芯片故障请联系客服！", "芯片故障请联系客服！");
            put("请重新放入碳带！", "请重新放入碳带！");
            put("请检查当前打印连接模式！", "请检查当前打印连接模式！");
            put("切刀卡住", "切刀卡住");
            put("手动清理切刀/返厂维修！", "手动清理切刀/返厂维修！");
            put("出纸口盖板未打开！", "出纸口盖板未打开！");
            put("标签纸太厚！", "标签纸太厚！");
            put("适配器错误", "适配器错误");
            put("请更换正确伏数适配器！", "请更换正确伏数适配器！");
            put("电机过热！", "电机过热！");
            put("打印头温度过高，请降温后重试！", "打印头温度过高，请降温后重试！");
            put("取消打印！", "取消打印！");
            put("内存不足，请稍候！", "内存不足，请稍候！");
            put("暂停打印！", "暂停打印！");
            put("标签纸回退未到位！", "标签纸回退未到位！");
            put("未知状态！", "未知状态！");
            put("卡纸", "卡纸");
            // Besides escaped straight quotes, this key contains a ">" between two Chinese words.
            // Every character, including the quotes and the ">", has to match for the lookup to
            // hit. The translated values keep a similar quoted path to a settings screen, each in
            // its own punctuation style.
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "打印机已关机或待机，轻按开机键唤醒打印机！");
            put("请先断开与打印机连接的其他设备！", "请先断开与打印机连接的其他设备！");
            // The ASCII letters "RFID" sit inside the Chinese text of this key. String comparison
            // is case-sensitive, so a lookup with "rfid" or "Rfid" misses and returns null.
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "打印RFID异常，内容可能过长，或者存储设置有误！");

            // The blank line above only groups the short button and state words visually. HashMap
            // keeps no insertion order, and these entries are stored and looked up the same way as
            // the messages above.
            put("取消", "取消");
            put("确认", "确认");
            put("暂停", "暂停");
            put("继续", "继续");
            put("未知原因！", "未知原因！");
            put("暂停中", "暂停中");
            put("等待中", "等待中");
            put("打印中", "打印中");
            // The ASCII parentheses and the two asterisks are part of this key. Every map's value
            // for it keeps a "**" marker, so code that replaces "**" in the looked-up string with
            // a count works in every language. For example, replace("**", "3") on the English
            // value "(Total of **)" gives "(Total of 3)".
            put("(共**张)", "(共**张)");
            // The trailing "..." here is three ASCII periods, not a single ellipsis character. A
            // lookup must spell it the same way.
            put("等待生成...", "等待生成...");
            put("打印操作终止，或没有通信应答！", "打印操作终止，或没有通信应答！");
            put("电量过低", "电量过低");
            put("不能识别的碳带", "不能识别的碳带");
            put("请解锁并放入碳带盒！", "请解锁并放入碳带盒！");
            put("碳带用完", "碳带用完");
            put("在热敏模式下不能安装碳带！", "在热敏模式下不能安装碳带！");
            put("请返厂维修！", "请返厂维修！");
            // This is the last put of this initializer. If a key were put twice in one map,
            // HashMap.put would replace the earlier value, so the entry written later in the block
            // would be the one get returns.
            put("请按下打印机切刀后以便继续打印", "请按下打印机切刀后以便继续打印");

        }
    };

    /**
     * 繁体中文
     */
    public static final HashMap<String, String> chineseTraditional = new HashMap<String, String>() {
        {
            // This map uses the same Simplified Chinese keys as the others, so the lookup phrase
            // stays the same whatever the language and only the chosen map differs. For example,
            // get("打印机已断开！") returns "打印機已斷開！" here, while chineseSimplified returns the key
            // itself.
            put("请输入您要打印的内容！", "請輸入您要打印的內容！");
            put("发送控制指令至打印机失败！", "發送控制指令至打印機失敗！");
            put("打印机已断开！", "打印機已斷開！");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "系統檢測到尚未與打印機連接，現在進入系統設置？");
            put("打印机通信错误，请重启打印机！", "打印機通信錯誤，請重啟打印機！");
            put("打印机异常", "打印機異常");
            put("标签异常", "標籤異常");
            put("碳带异常", "碳帶異常");
            put("配件异常", "配件異常");
            put("打印头异常", "打印頭異常");
            put("仓盖/锁紧杆异常", "倉蓋/鎖緊桿異常");
            put("请关闭仓盖或合上锁紧杆！", "請關閉倉蓋或合上鎖緊桿！");
            put("数据存储器失效，请重试！", "數據存儲器失效，請重試！");
            put("没有插入碳带，请插入碳带后重试！", "沒有插入碳帶，請插入碳帶後重試！");
            put("没有放入标签，请放入标签后重试！", "沒有放入標籤，請放入標籤後重試！");
            put("操作打印机异常！", "操作打印機異常！");
            put("打印机忙", "打印機忙");
            put("请按打印\"确定\"键退出模式选择！", "請按打印\"確定\"鍵退出模式選擇！");
            put("打印机正在打印，请稍候重试！", "打印機正在打印，請稍候重試！");
            put("无打印内容！", "無打印內容！");
            put("标签用完", "標籤用完");
            put("请重新放入标签！", "請重新放入標籤！");
            put("标签与模板不相符！", "標籤與模板不相符！");
            put("无标签盒", "無標籤盒");
            put("请放入标签盒！", "請放入標籤盒！");
            put("存储卡检测出问题！", "存儲卡檢測出問題！");
            put("标签识别失败", "標籤識別失敗");
            put("请更换正品耗材/返厂维修！", "請更換正品耗材/返廠維修！");
            put("芯片故障请联系客服！", "芯片故障請聯系客服！");
            put("请重新放入碳带！", "請重新放入碳帶！");
            put("请检查当前打印连接模式！", "請檢查當前打印連接模式！");
            // Where the two scripts write a phrase with the same characters, the value equals the
            // key, as with "切刀卡住" here. The lookup still goes through this map, and the map still
            // returns null for any phrase it was not given.
            put("切刀卡住", "切刀卡住");
            put("手动清理切刀/返厂维修！", "手動清理切刀/返廠維修！");
            put("出纸口盖板未打开！", "出紙口蓋板未打開！");
            put("标签纸太厚！", "標籤紙太厚！");
            put("适配器错误", "適配器錯誤");
            put("请更换正确伏数适配器！", "請更換正確伏數適配器！");
            put("电机过热！", "電機過熱！");
            put("打印头温度过高，请降温后重试！", "打印頭溫度過高，請降溫後重試！");
            put("取消打印！", "取消打印！");
            put("内存不足，请稍候！", "內存不足，請稍候！");
            put("暂停打印！", "暫停打印！");
            put("标签纸回退未到位！", "標籤紙回退未到位！");
            put("未知状态！", "未知狀態！");
            put("卡纸", "卡紙");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "請在\"設置>參數設置\"中正確設置間隙類型後重新放入標籤！");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "打印機已關機或待機，輕按開機鍵喚醒打印機！");
            put("请先断开与打印机连接的其他设备！", "請先斷開與打印機連接的其他設備！");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "打印RFID異常，內容可能過長，或者存儲設置有誤！");
            put("取消", "取消");
            put("确认", "確認");
            put("暂停", "暫停");
            put("继续", "繼續");
            put("未知原因！", "未知原因！");
            put("暂停中", "暫停中");
            put("等待中", "等待中");
            put("打印中", "打印中");
            // The "**" marker survives as "(共**張)", so count replacement here works the same as in
            // the Simplified table. Only 张 changes to its traditional form 張.
            put("(共**张)", "(共**張)");
            put("等待生成...", "等待生成...");
            put("打印操作终止，或没有通信应答！", "打印操作終止，或沒有通信應答！");
            put("电量过低", "電量過低");
            put("不能识别的碳带", "不能識別的碳帶");
            put("请解锁并放入碳带盒！", "請解鎖並放入碳帶盒！");
            put("碳带用完", "碳帶用完");
            put("在热敏模式下不能安装碳带！", "在熱敏模式下不能安裝碳帶！");
            put("请返厂维修！", "請返廠維修！");
            put("请按下打印机切刀后以便继续打印", "请按下打印机切刀后以便继续打印");

        }
    };

    /**
     * 韩文
     */
    public static final HashMap<String, String> korean = new HashMap<String, String>() {
        {
            // In the Korean table, values use Hangul with ASCII punctuation and spacing, and the
            // keys stay Simplified Chinese. Value length is unconstrained. A long key can map to a
            // shorter value or a short key to a longer one; nothing in the map limits or pads the
            // text.
            put("请输入您要打印的内容！", "인쇄 할 내용을 입력하세요!");
            put("发送控制指令至打印机失败！", "제어 명령을 프린터로 보내는 데 실패했습니다!");
            put("打印机已断开！", "프린터 연결이 끊어졌습니다!");
            // This single Chinese question becomes two Korean sentences, showing that values are
            // free text with no fixed shape tied to the key.
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "시스템이 프린터에 연결되어 있지 않음을 감지했습니다. 이제 시스템 설정을 입력 하시겠습니까?");
            put("打印机通信错误，请重启打印机！", "프린터 통신 오류입니다. 프린터를 다시 시작하십시오!");
            put("打印机异常", "프린터 비정상");
            put("标签异常", "레이블 예외");
            put("碳带异常", "비정상 리본");
            put("配件异常", "비정상 액세서리");
            put("打印头异常", "프린트 헤드 이상");
            put("仓盖/锁紧杆异常", "비정상적인 뚜껑 / 잠금 레버");
            put("请关闭仓盖或合上锁紧杆！", "커버를 닫거나 잠금 레버를 닫으십시오!");
            put("数据存储器失效，请重试！", "데이터 메모리 실패, 다시 시도하십시오!");
            put("没有插入碳带，请插入碳带后重试！", "리본이 삽입되지 않았습니다. 리본을 삽입하고 다시 시도하십시오!");
            put("没有放入标签，请放入标签后重试！", "라벨이 없습니다. 라벨을 붙이고 다시 시도하십시오!");
            put("操作打印机异常！", "프린터가 비정상적으로 작동합니다!");
            put("打印机忙", "프린터 사용 중");
            // The key's escaped straight quotes come back in the value around the Korean word for
            // "OK". They are ordinary characters of the returned string and need no special
            // handling by whatever displays it.
            put("请按打印\"确定\"键退出模式选择！", "인쇄 \"확인\"버튼을 눌러 모드 선택을 종료하십시오!");
            put("打印机正在打印，请稍候重试！", "프린터가 인쇄 중입니다. 나중에 다시 시도하십시오!");
            put("无打印内容！", "인쇄 내용이 없습니다!");
            put("标签用完", "레이블 벗어남");
            put("请重新放入标签！", "라벨을 다시 삽입하십시오!");
            put("标签与模板不相符！", "레이블이 템플리트와 일치하지 않습니다!");
            put("无标签盒", "라벨 박스 없음");
            put("请放入标签盒！", "라벨 상자에 넣어주세요!");
            put("存储卡检测出问题！", "메모리 카드가 문제를 감지했습니다!");
            put("标签识别失败", "라벨 인식 실패");
            put("请更换正品耗材/返厂维修！", "정품 소모품 교체 / 수리를 위해 공장에 반품하십시오!");
            put("芯片故障请联系客服！", "칩 고장에 대해서는 고객 서비스에 문의하십시오!");
            put("请重新放入碳带！", "리본을 다시 삽입하십시오!");
            put("请检查当前打印连接模式！", "현재 인쇄 연결 모드를 확인하십시오!");
            put("切刀卡住", "커터 고착");
            put("手动清理切刀/返厂维修！", "절단기를 수동으로 청소 / 수리를 위해 공장으로 보내십시오!");
            put("出纸口盖板未打开！", "용지 출구 덮개가 열리지 않았습니다!");
            put("标签纸太厚！", "라벨 용지가 너무 두껍습니다!");
            put("适配器错误", "어댑터 오류");
            put("请更换正确伏数适配器！", "올바른 전압 어댑터를 교체하십시오!");
            put("电机过热！", "모터 과열!");
            put("打印头温度过高，请降温后重试！", "프린트 헤드 온도가 너무 높습니다. 식힌 다음 다시 시도하십시오!");
            put("取消打印！", "인쇄 취소!");
            put("内存不足，请稍候！", "메모리가 부족합니다. 잠시만 기다려주십시오!");
            put("暂停打印！", "인쇄를 일시 중지하십시오!");
            put("标签纸回退未到位！", "라벨 용지가 제자리에 없습니다!");
            put("未知状态！", "알 수없는 상태!");
            put("卡纸", "용지 걸림");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "\"설정> 매개 변수 설정\"에서 간격 유형을 올바르게 설정하고 레이블을 다시 삽입하십시오!");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "프린터가 꺼져 있거나 대기 상태입니다. 전원 버튼을 가볍게 눌러 프린터를 깨우십시오!");
            put("请先断开与打印机连接的其他设备！", "먼저 프린터에 연결된 다른 장치를 분리하십시오!");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "RFID 인쇄가 비정상이거나 내용이 너무 길거나 저장 설정이 잘못되었습니다!");
            put("取消", "취소");
            put("确认", "확인");
            // Here "暂停" and, a few lines down, "暂停中" map to the same Korean text "일시 중지". Two keys
            // can therefore share one value, so searching this map by value to recover the Chinese
            // key cannot tell the two apart.
            put("暂停", "일시 중지");
            put("继续", "계속");
            put("未知原因！", "알 수없는 이유!");
            put("暂停中", "일시 중지");
            put("等待中", "대기");
            put("打印中", "인쇄");
            // The count marker appears as "(총 ** 매)", with spaces on both sides of "**". Replacing
            // "**" with "3" gives "(총 3 매)".
            put("(共**张)", "(총 ** 매)");
            put("等待生成...", "세대를 기다리는 중 ...");
            put("打印操作终止，或没有通信应答！", "인쇄 작업이 종료되었거나 통신 응답이 없습니다!");
            put("电量过低", "배터리가 너무 낮습니다");
            put("不能识别的碳带", "인식 할 수없는 리본");
            put("请解锁并放入碳带盒！", "리본 카트리지를 넣으십시오!");
            put("碳带用完", "리본이 다 사용되었습니다");
            put("在热敏模式下不能安装碳带！", "열 모드에서 리본을 설치할 수 없음!");
            put("请返厂维修！", "수리를 위해 공장으로 돌아가십시오!");
            put("请按下打印机切刀后以便继续打印", "인쇄를 계속하려면 프린터 커터를 누르십시오");

        }
    };

    /**
     * 日文
     */
    public static final HashMap<String, String> japanese = new HashMap<String, String>() {
        {
            // In the Japanese table, values end in full-width "！" much like the keys, and the keys
            // are still Simplified Chinese. The Japanese "OK" prompt below uses corner brackets
            // instead of the key's escaped straight quotes, because a value's punctuation is
            // independent of its key's.
            put("请输入您要打印的内容！", "印刷したいものを入力してください！");
            put("发送控制指令至打印机失败！", "プリンターへの制御コマンドの送信に失敗しました！");
            put("打印机已断开！", "プリンターが切断されています！");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "システムがプリンターに接続されていないことを検出しました。システム設定を入力しますか？");
            put("打印机通信错误，请重启打印机！", "プリンター通信エラー、プリンターを再起動してください！");
            put("打印机异常", "プリンター異常");
            put("标签异常", "ラベルの異常");
            put("碳带异常", "リボン異常");
            put("配件异常", "付属品が異常です");
            put("打印头异常", "プリントヘッド異常");
            put("仓盖/锁紧杆异常", "カバー/ロックレバーが異常です");
            put("请关闭仓盖或合上锁紧杆！", "カバーを閉じるか、ロックレバーを閉じてください！");
            put("数据存储器失效，请重试！", "データストレージが無効です。もう一度お試しください！");
            put("没有插入碳带，请插入碳带后重试！", "リボンが挿入されていません。リボンを挿入して、もう一度試してください！");
            put("没有放入标签，请放入标签后重试！", "ラベルはありません。ラベルを貼ってからもう一度お試しください！");
            put("操作打印机异常！", "プリンターの動作が異常です！");
            put("打印机忙", "プリンターがビジーです");
            put("请按打印\"确定\"键退出模式选择！", "モード選択を終了するには、印刷の「OK」キーを押してください！");
            put("打印机正在打印，请稍候重试！", "プリンターは印刷中です。しばらくしてからもう一度お試しください！");
            put("无打印内容！", "印刷なし！");
            put("标签用完", "ラベルがなくなる");
            put("请重新放入标签！", "ラベルを再挿入してください！");
            put("标签与模板不相符！", "ラベルがテンプレートと一致しません！");
            put("无标签盒", "ラベルなしボックス");
            put("请放入标签盒！", "ラベルボックスに入れてください！");
            put("存储卡检测出问题！", "メモリカードが問題を検出しました！");
            put("标签识别失败", "タグの認識に失敗しました");
            put("请更换正品耗材/返厂维修！", "純正の消耗品を交換するか、工場に戻って修理してください！");
            put("芯片故障请联系客服！", "チップの故障。カスタマーサービスにご連絡ください");
            put("请重新放入碳带！", "リボンを再挿入してください！");
            put("请检查当前打印连接模式！", "現在の印刷接続モードを確認してください！");
            put("切刀卡住", "カッターが詰まっている");
            put("手动清理切刀/返厂维修！", "カッターを手動で清掃するか、工場に戻って修理してください！");
            put("出纸口盖板未打开！", "排紙口カバーが開いていません！");
            put("标签纸太厚！", "ラベルが厚すぎます！");
            put("适配器错误", "アダプターエラー");
            put("请更换正确伏数适配器！", "正しい電圧アダプターを交換してください！");
            put("电机过热！", "モーターが過熱しました！");
            put("打印头温度过高，请降温后重试！", "プリントヘッドの温度が高すぎます。冷却してからもう一度試してください！");
            put("取消打印！", "印刷をキャンセルします！");
            put("内存不足，请稍候！", "メモリが足りません。お待ちください！");
            put("暂停打印！", "印刷を一時停止します！");
            put("标签纸回退未到位！", "ラベル用紙のロールバックがありません！");
            put("未知状态！", "不明な状態！");
            put("卡纸", "紙詰まり");
            // The value uses Japanese corner brackets 「」 around the settings path, while the key
            // uses escaped ASCII quotes. Only the key has to match a lookup exactly; the value is
            // returned unchanged.
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "「設定」>「パラメータ設定」でギャップタイプを正しく設定し、ラベルを再挿入してください！");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "プリンターがオフまたはスタンバイ状態になっています。電源ボタンを押して、プリンターを起動してください。");
            put("请先断开与打印机连接的其他设备！", "最初にプリンタに接続されている他のデバイスを取り外してください！");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "RFID印刷が異常であるか、コンテンツが長すぎるか、ストレージ設定が間違っている可能性があります！");
            put("取消", "キャンセルする");
            put("确认", "確認する");
            // "暂停" here and "暂停中" a few lines down both map to "一時停止", just as in the Korean map.
            // A reverse search by value is therefore ambiguous in this table too.
            put("暂停", "一時停止");
            put("继续", "続ける");
            put("未知原因！", "不明な原因！");
            put("暂停中", "一時停止");
            put("等待中", "待っています");
            put("打印中", "印刷する");
            // The marker here is "(合計**)", with no spaces, so replace("**", "5") gives "(合計5)".
            put("(共**张)", "(合計**)");
            put("等待生成...", "生成を待っています...");
            put("打印操作终止，或没有通信应答！", "印刷操作が終了したか、通信応答がありませんでした！");
            put("电量过低", "電池残量が少ない");
            put("不能识别的碳带", "認識されないリボン");
            put("请解锁并放入碳带盒！", "リボン カートリッジのロックを解除して挿入してください！");
            put("碳带用完", "リボンが使い果たされました");
            put("在热敏模式下不能安装碳带！", "サーマル モードでリボンをインストールできません。");
            put("请返厂维修！", "修理のために工場に返却してください。");
            put("请按下打印机切刀后以便继续打印", "カッターを押して続行");

        }
    };

    /**
     * 意大利文
     */
    public static final HashMap<String, String> italian = new HashMap<String, String>() {
        {
            // In the Italian table the key set follows the same order as the Chinese and Korean
            // blocks. Accented letters such as "è" are literal characters in the string, so the
            // same source-encoding requirement applies as for the Chinese keys.
            put("请输入您要打印的内容！", "Inserisci il contenuto da stampare!");
            put("发送控制指令至打印机失败！", "Invio del comando di controllo alla stampante non riuscito!");
            put("打印机已断开！", "Stampante disconnessa!");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "Il sistema rileva che non è ancora connesso alla stampante, vuoi entrare nelle impostazioni di sistema ora?");
            put("打印机通信错误，请重启打印机！", "Errore di comunicazione con la stampante, riavvia la stampante!");
            put("打印机异常", "Anomalia della stampante");
            put("标签异常", "Anomalia dell'etichetta");
            put("碳带异常", "Anomalia del nastro");
            put("配件异常", "Anomalia degli accessori");
            put("打印头异常", "Anomalia della testina di stampa");
            put("仓盖/锁紧杆异常", "Anomalia del coperchio/blocco");
            put("请关闭仓盖或合上锁紧杆！", "Chiudi il coperchio o blocca la leva!");
            put("数据存储器失效，请重试！", "Memoria dati difettosa, riprova!");
            put("没有插入碳带，请插入碳带后重试！", "Nessun nastro inserito, inserisci un nastro e riprova!");
            put("没有放入标签，请放入标签后重试！", "Nessuna etichetta inserita, inserisci un'etichetta e riprova!");
            put("操作打印机异常！", "Operazione stampante anomala!");
            put("打印机忙", "Stampante occupata");
            // Escaped straight quotes in this value put literal ASCII quote characters around
            // "Conferma" in the returned string, just as in the key.
            put("请按打印\"确定\"键退出模式选择！", "Premi \"Conferma\" per uscire dalla selezione modalità!");
            put("打印机正在打印，请稍候重试！", "La stampante sta stampando, attendi e riprova!");
            put("无打印内容！", "Nessun contenuto da stampare!");
            put("标签用完", "Etichette esaurite");
            put("请重新放入标签！", "Reinserisci le etichette!");
            put("标签与模板不相符！", "L'etichetta non corrisponde al modello!");
            put("无标签盒", "Nessuna scatola di etichette");
            put("请放入标签盒！", "Inserisci una scatola di etichette!");
            put("存储卡检测出问题！", "Problema rilevato con la scheda di memoria!");
            put("标签识别失败", "Riconoscimento etichetta non riuscito");
            put("请更换正品耗材/返厂维修！", "Sostituisci i materiali originali o invia per riparazione!");
            put("芯片故障请联系客服！", "Malfunzionamento del chip, contatta l'assistenza clienti!");
            put("请重新放入碳带！", "Reinserisci il nastro!");
            put("请检查当前打印连接模式！", "Controlla la modalità di connessione di stampa attuale!");
            put("切刀卡住", "Taglierino bloccato");
            put("手动清理切刀/返厂维修！", "Pulizia manuale del taglierino/invio per riparazione!");
            put("出纸口盖板未打开！", "Coperchio dell'uscita carta non aperto!");
            put("标签纸太厚！", "L'etichetta è troppo spessa!");
            put("适配器错误", "Errore adattatore");
            put("请更换正确伏数适配器！", "Sostituisci l'adattatore con la tensione corretta!");
            put("电机过热！", "Motore surriscaldato!");
            put("打印头温度过高，请降温后重试！", "Testina di stampa troppo calda, raffreddala e riprova!");
            put("取消打印！", "Stampa annullata!");
            put("内存不足，请稍候！", "Memoria insufficiente, attendi!");
            put("暂停打印！", "Stampa in pausa!");
            put("标签纸回退未到位！", "Il foglio di etichette non è tornato nella posizione originale!");
            put("未知状态！", "Stato sconosciuto!");
            put("卡纸", "Carta inceppata");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "Imposta correttamente il tipo di spaziatura in \"Impostazioni > Impostazioni di stampa\" prima di reinserire l'etichetta!");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "La stampante è spenta o in standby, premi brevemente il pulsante di alimentazione per svegliarla!");
            put("请先断开与打印机连接的其他设备！", "Disconnetti prima gli altri dispositivi collegati alla stampante!");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "Anomalia di stampa RFID, il contenuto potrebbe essere troppo lungo o le impostazioni di archiviazione errate!");
            put("取消", "Annulla");
            put("确认", "Conferma");
            put("暂停", "Pausa");
            put("继续", "Continua");
            put("未知原因！", "Motivo sconosciuto!");
            put("暂停中", "In pausa");
            put("等待中", "In attesa");
            put("打印中", "Stampa");
            // The marker appears as "(Totale ** )", with a space before the closing parenthesis. A
            // replace of "**" with "5" therefore yields "(Totale 5 )", space included.
            put("(共**张)", "(Totale ** )");
            put("等待生成...", "In attesa di generazione...");
            put("打印操作终止，或没有通信应答！", "Operazione di stampa terminata o nessuna risposta di comunicazione!");
            put("电量过低", "Batteria scarica");
            put("不能识别的碳带", "Nastro non riconosciuto");
            put("请解锁并放入碳带盒！", "Sblocca e inserisci la scatola del nastro!");
            put("碳带用完", "Nastro esaurito");
            put("在热敏模式下不能安装碳带！", "Impossibile installare il nastro in modalità termosensibile!");
            put("请返厂维修！", "Invia per riparazione!");
            put("请按下打印机切刀后以便继续打印", "Premere il taglierino per continuare");

        }
    };
    /**
     * 法文
     */
    public static final HashMap<String, String> french = new HashMap<String, String>() {
        {
            // In the French table, each of the values just below puts a space before its final
            // "!", so the returned strings differ from the English ones in spacing as well as in
            // wording.
            put("请输入您要打印的内容！", "Veuillez saisir le contenu à imprimer !");
            put("发送控制指令至打印机失败！", "Échec de l'envoi de la commande de contrôle à l'imprimante !");
            put("打印机已断开！", "L'imprimante est déconnectée !");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "Le système détecte qu'il n'est pas encore connecté à l'imprimante, voulez-vous entrer dans les paramètres du système maintenant ?");
            put("打印机通信错误，请重启打印机！", "Erreur de communication avec l'imprimante, veuillez redémarrer l'imprimante !");
            put("打印机异常", "Anomalie de l'imprimante");
            put("标签异常", "Anomalie de l'étiquette");
            put("碳带异常", "Anomalie du ruban");
            put("配件异常", "Anomalie des accessoires");
            put("打印头异常", "Anomalie de la tête d'impression");
            put("仓盖/锁紧杆异常", "Anomalie du couvercle/verrou");
            put("请关闭仓盖或合上锁紧杆！", "Veuillez fermer le couvercle ou verrouiller la barre de verrouillage !");
            put("数据存储器失效，请重试！", "La mémoire de données est défaillante, veuillez réessayer !");
            put("没有插入碳带，请插入碳带后重试！", "Aucun ruban inséré, veuillez insérer un ruban et réessayer !");
            put("没有放入标签，请放入标签后重试！", "Aucune étiquette insérée, veuillez insérer une étiquette et réessayer !");
            put("操作打印机异常！", "Anomalie de l'opération de l'imprimante !");
            put("打印机忙", "L'imprimante est occupée");
            put("请按打印\"确定\"键退出模式选择！", "Veuillez appuyer sur \"Confirmer\" pour quitter le mode de sélection !");
            put("打印机正在打印，请稍候重试！", "L'imprimante est en cours d'impression, veuillez patienter et réessayer !");
            put("无打印内容！", "Aucun contenu à imprimer !");
            put("标签用完", "Étiquettes épuisées");
            put("请重新放入标签！", "Veuillez réinsérer des étiquettes !");
            put("标签与模板不相符！", "L'étiquette ne correspond pas au modèle !");
            put("无标签盒", "Aucune boîte d'étiquettes");
            put("请放入标签盒！", "Veuillez insérer une boîte d'étiquettes !");
            put("存储卡检测出问题！", "Problème détecté avec la carte mémoire !");
            put("标签识别失败", "Échec de la reconnaissance de l'étiquette");
            put("请更换正品耗材/返厂维修！", "Veuillez remplacer les consommables d'origine ou retourner en réparation !");
            put("芯片故障请联系客服！", "Panne de la puce, veuillez contacter le service client !");
            put("请重新放入碳带！", "Veuillez réinsérer le ruban !");
            put("请检查当前打印连接模式！", "Veuillez vérifier le mode de connexion d'impression actuel !");
            put("切刀卡住", "Couteau coincé");
            put("手动清理切刀/返厂维修！", "Nettoyage manuel du couteau/retour en réparation !");
            put("出纸口盖板未打开！", "Le couvercle de la sortie papier n'est pas ouvert !");
            put("标签纸太厚！", "L'étiquette est trop épaisse !");
            put("适配器错误", "Erreur de l'adaptateur");
            put("请更换正确伏数适配器！", "Veuillez remplacer l'adaptateur avec la tension correcte !");
            put("电机过热！", "Le moteur est en surchauffe !");
            put("打印头温度过高，请降温后重试！", "La tête d'impression est trop chaude, veuillez la refroidir et réessayer !");
            put("取消打印！", "Impression annulée !");
            put("内存不足，请稍候！", "Mémoire insuffisante, veuillez patienter !");
            put("暂停打印！", "Impression en pause !");
            put("标签纸回退未到位！", "Le papier étiquette n'est pas revenu en position !");
            put("未知状态！", "Statut inconnu ！");
            put("卡纸", "Papier coincé");
            // The escaped quotes in this value put literal quote characters around the settings
            // path, and the "!" at its end is the full-width "！". The value is returned exactly as
            // written.
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "Veuillez correctement configurer le type d'espacement dans \"Paramètres > Paramètres d'impression\" avant de réinsérer l'étiquette ！");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "L'imprimante est éteinte ou en veille, appuyez légèrement sur le bouton d'alimentation pour la réveiller ！");
            put("请先断开与打印机连接的其他设备！", "Veuillez d'abord déconnecter les autres appareils connectés à l'imprimante ！");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "Anomalie d'impression RFID, le contenu peut être trop long ou les paramètres de stockage incorrects ！");
            put("取消", "Annulez");
            put("确认", "Confirmer");
            put("暂停", "Pause");
            put("继续", "Continuer");
            put("未知原因！", "Raison inconnue ！");
            put("暂停中", "En pause");
            put("等待中", "En attente");
            put("打印中", "Impression");
            // The count marker is "(Total ** )", spaced like the Italian one, so replacing "**"
            // with "7" gives "(Total 7 )".
            put("(共**张)", "(Total ** )");
            put("等待生成...", "En attente de génération...");
            put("打印操作终止，或没有通信应答！", "Opération d'impression terminée ou pas de réponse de communication ！");
            put("电量过低", "Batterie faible");
            put("不能识别的碳带", "Ruban non reconnu");
            put("请解锁并放入碳带盒！", "Veuillez déverrouiller et insérer la boîte de ruban ！");
            put("碳带用完", "Ruban épuisé");
            put("在热敏模式下不能安装碳带！", "Impossible d'installer un ruban en mode thermique ！");
            put("请返厂维修！", "Veuillez retourner en réparation ！");
            put("请按下打印机切刀后以便继续打印", "Appuyez sur le coupe-papier pour continuer");

        }
    };

    /**
     * 西班牙文
     */
    public static final HashMap<String, String> spanish = new HashMap<String, String>() {
        {
            // Spanish values often end with "." where the key ends with "！". A translated value
            // need not mirror the punctuation of its key, and only the key's exact form matters
            // for the lookup.
            put("请输入您要打印的内容！", "Ingrese el contenido que desea imprimir.");
            put("发送控制指令至打印机失败！", "Error al enviar el comando de control a la impresora.");
            put("打印机已断开！", "La impresora se ha desconectado.");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "El sistema detecta que aún no está conectado a la impresora, ¿desea entrar en la configuración del sistema ahora?");
            put("打印机通信错误，请重启打印机！", "Error de comunicación con la impresora, reinicie la impresora.");
            put("打印机异常", "Anomalía de la impresora");
            put("标签异常", "Anomalía de la etiqueta");
            put("碳带异常", "Anomalía de la cinta");
            put("配件异常", "Anomalía de los accesorios");
            put("打印头异常", "Anomalía de la cabeza de impresión");
            put("仓盖/锁紧杆异常", "Anomalía de la tapa/cierre");
            put("请关闭仓盖或合上锁紧杆！", "Cierre la tapa o asegure la barra de bloqueo.");
            put("数据存储器失效，请重试！", "La memoria de datos ha fallado, por favor intente nuevamente.");
            put("没有插入碳带，请插入碳带后重试！", "No se ha insertado ninguna cinta, inserte una cinta e inténtelo de nuevo.");
            put("没有放入标签，请放入标签后重试！", "No se ha insertado ninguna etiqueta, inserte una etiqueta e inténtelo de nuevo.");
            put("操作打印机异常！", "Anomalía al operar la impresora.");
            put("打印机忙", "La impresora está ocupada.");
            put("请按打印\"确定\"键退出模式选择！", "Presione \"Confirmar\" para salir del modo de selección.");
            put("打印机正在打印，请稍候重试！", "La impresora está imprimiendo, espere un momento e inténtelo de nuevo.");
            put("无打印内容！", "Sin contenido para imprimir.");
            put("标签用完", "Etiquetas agotadas.");
            put("请重新放入标签！", "Vuelva a insertar las etiquetas.");
            put("标签与模板不相符！", "La etiqueta no coincide con el modelo.");
            put("无标签盒", "Sin caja de etiquetas.");
            put("请放入标签盒！", "Inserte una caja de etiquetas.");
            put("存储卡检测出问题！", "Problema detectado con la tarjeta de memoria.");
            put("标签识别失败", "Fallo en el reconocimiento de la etiqueta.");
            put("请更换正品耗材/返厂维修！", "Reemplace los consumibles originales o envíe para reparación.");
            put("芯片故障请联系客服！", "Error de chip, póngase en contacto con el servicio al cliente.");
            put("请重新放入碳带！", "Vuelva a insertar la cinta.");
            put("请检查当前打印连接模式！", "Verifique el modo de conexión de impresión actual.");
            put("切刀卡住", "Cuchilla atascada.");
            put("手动清理切刀/返厂维修！", "Limpieza manual de la cuchilla/envío para reparación.");
            put("出纸口盖板未打开！", "La tapa de salida de papel no está abierta.");
            put("标签纸太厚！", "La etiqueta es demasiado gruesa.");
            put("适配器错误", "Error del adaptador.");
            put("请更换正确伏数适配器！", "Reemplace el adaptador con el voltaje correcto.");
            // The inverted exclamation mark "¡" opens this value. Like the accented letters, it is
            // a single Java char in the string and needs the same source encoding as the rest of
            // the file.
            put("电机过热！", "¡El motor se está sobrecalentando!");
            put("打印头温度过高，请降温后重试！", "La cabeza de impresión está demasiado caliente, enfríela y vuelva a intentarlo.");
            put("取消打印！", "¡Impresión cancelada!");
            put("内存不足，请稍候！", "Memoria insuficiente, por favor espere.");
            put("暂停打印！", "Pausa de impresión.");
            put("标签纸回退未到位！", "El papel de etiqueta no ha regresado a su posición.");
            put("未知状态！", "¡Estado desconocido!");
            put("卡纸", "Papel atascado.");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "Configure correctamente el tipo de espacio en \"Configuración > Configuración de impresión\" antes de volver a insertar la etiqueta.");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "La impresora está apagada o en espera, presione ligeramente el botón de encendido para despertarla.");
            put("请先断开与打印机连接的其他设备！", "Desconecte primero otros dispositivos conectados a la impresora.");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "Anomalía de impresión RFID, el contenido puede ser demasiado largo o la configuración de almacenamiento incorrecta.");
            put("取消", "Cancelar");
            put("确认", "Confirmar");
            put("暂停", "Pausa");
            put("继续", "Continuar");
            put("未知原因！", "¡Razón desconocida!");
            put("暂停中", "En pausa");
            put("等待中", "En espera");
            put("打印中", "Impresión");
            // The marker appears as "(Total **)". Replacing "**" with "12" gives "(Total 12)".
            put("(共**张)", "(Total **)");
            put("等待生成...", "Esperando generación...");
            put("打印操作终止，或没有通信应答！", "Operación de impresión terminada o sin respuesta de comunicación.");
            put("电量过低", "Batería baja");
            put("不能识别的碳带", "Cinta no reconocida");
            put("请解锁并放入碳带盒！", "Desbloquee e inserte la caja de cinta.");
            put("碳带用完", "Cinta agotada");
            put("在热敏模式下不能安装碳带！", "No se puede instalar la cinta en modo térmico.");
            put("请返厂维修！", "Por favor devuélvalo para su reparación.");
            put("请按下打印机切刀后以便继续打印", "Presione el cortador para continuar");

        }
    };

    /**
     * 英文
     */
    public static final HashMap<String, String> english = new HashMap<String, String>() {
        {
            // The English table is filled in the same key order as most of the other blocks, and
            // its values are plain ASCII text apart from the escaped quotes.
            put("请输入您要打印的内容！", "Input contents to print!");
            put("发送控制指令至打印机失败！", "Failure of sending control instruction to the printer!");
            put("打印机已断开！", "Printer disconnected!");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "System doesn't connect to printer. Access to system for setting now?");
            put("打印机通信错误，请重启打印机！", "Printer communication error. Restart it!");
            put("打印机异常", "Printer exception");
            put("标签异常", "Label exception");
            put("碳带异常", "Ribbon exception");
            put("配件异常", "Parts exception");
            put("打印头异常", "Print head exception");
            put("仓盖/锁紧杆异常", "Cover/locking lever is exceptional");
            put("请关闭仓盖或合上锁紧杆！", "Please close it!");
            put("数据存储器失效，请重试！", "RAM is out of service. Try again!");
            put("没有插入碳带，请插入碳带后重试！", "No ribbon. Please insert ribbon, and then try again!");
            put("没有放入标签，请放入标签后重试！", "No label. Please insert it and try again!");
            put("操作打印机异常！", "Printer operates exceptionally!");
            put("打印机忙", "Printer is busy");
            // Escaped straight quotes around "Confirm" are kept as literal characters in the
            // returned value.
            put("请按打印\"确定\"键退出模式选择！", "Please press \"Confirm\" to exit!");
            put("打印机正在打印，请稍候重试！", "Printer is working. Please try again later!");
            put("无打印内容！", "No content to print!");
            put("标签用完", "Labels are used up");
            put("请重新放入标签！", "Re-insert label!");
            put("标签与模板不相符！", "Discrepancy between label and template!");
            put("无标签盒", "No label box");
            put("请放入标签盒！", "Insert label box!");
            put("存储卡检测出问题！", "SD card exception!");
            put("标签识别失败", "Label identification failed");
            put("请更换正品耗材/返厂维修！", "Please replace with genuine consumables/return to depot!");
            put("芯片故障请联系客服！", "If chip error, contact customer service!");
            put("请重新放入碳带！", "Insert ribbon again!");
            put("请检查当前打印连接模式！", "Check connection mode!");
            put("切刀卡住", "Cutter jam");
            put("手动清理切刀/返厂维修！", "Manually clean cutter/return to depot!");
            put("出纸口盖板未打开！", "Paper-out cover is closed!");
            put("标签纸太厚！", "Too thick paper!");
            put("适配器错误", "Adapter error");
            put("请更换正确伏数适配器！", "Please replace with correct adapter!");
            put("电机过热！", "Motor overheating!");
            put("打印头温度过高，请降温后重试！", "Print head has high temperature. Cool it and try again!");
            put("取消打印！", "Cancel!");
            put("内存不足，请稍候！", "Out of RAM. Please wait!");
            put("暂停打印！", "Pause!");
            put("标签纸回退未到位！", "Label paper doesn't fall back in place!");
            put("未知状态！", "Unknown status!");
            put("卡纸", "Paper jam");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "Set gap in \"Setting - Parameters\" and re-insert label!");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "Printer shutdown or standby. Press power button to wake up it!");
            put("请先断开与打印机连接的其他设备！", "Firstly disconnect other devices and printer!");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "RFID printing exception due to long contents or wrong storage setting!");
            put("取消", "Cancel");
            put("确认", "Confirm");
            put("暂停", "Pause");
            put("继续", "Continue");
            put("未知原因！", "Unknown cause!");
            put("暂停中", "Pausing");
            put("等待中", "Waiting");
            put("打印中", "Printing");
            // The marker appears as "(Total of **)". With replace("**", "3") this becomes "(Total
            // of 3)", which is the worked case in the Simplified table's comment.
            put("(共**张)", "(Total of **)");
            put("等待生成...", "Waiting for generation...");
            put("打印操作终止，或没有通信应答！", "Printing ended or no correspondence!");
            put("电量过低", "Battery is too low");
            put("不能识别的碳带", "Unrecognized ribbon");
            put("请解锁并放入碳带盒！", "Please unlock and insert the ribbon!");
            put("碳带用完", "The ribbon is used up");
            put("在热敏模式下不能安装碳带！", "Can't install ribbon in thermal mode!");
            put("请返厂维修！", "Please return to the factory for repair!");
            put("请按下打印机切刀后以便继续打印", "Press printer cutter to continue printing");

        }
    };

    /**
     * 德文
     */
    public static final HashMap<String, String> german = new HashMap<String, String>() {
        {
            // German values contain umlauts and "ß" as literal characters. Like every non-ASCII
            // string in this file, they rely on the source encoding used at compile time to reach
            // the runtime map unchanged.
            put("请输入您要打印的内容！", "Bitte geben Sie den Inhalt ein, den Sie drucken möchten!");
            put("发送控制指令至打印机失败！", "Das Senden des Steuerbefehls an den Drucker ist fehlgeschlagen!");
            put("打印机已断开！", "Der Drucker wurde getrennt!");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "Das System erkennt, dass noch keine Verbindung zum Drucker hergestellt wurde. Möchten Sie jetzt die Systemeinstellungen öffnen?");
            put("打印机通信错误，请重启打印机！", "Fehler bei der Kommunikation mit dem Drucker, bitte starten Sie den Drucker neu!");
            put("打印机异常", "Druckerfehler");
            put("标签异常", "Etikettenfehler");
            put("碳带异常", "Farbbandfehler");
            put("配件异常", "Zubehörfehler");
            put("打印头异常", "Druckkopffehler");
            put("仓盖/锁紧杆异常", "Abdeckung-/Verriegelungshebel-Fehler");
            put("请关闭仓盖或合上锁紧杆！", "Bitte schließen Sie die Abdeckung oder verriegeln Sie den Griff!");
            put("数据存储器失效，请重试！", "Datenspeicher defekt, bitte versuchen Sie es erneut!");
            put("没有插入碳带，请插入碳带后重试！", "Kein Farbband eingelegt, bitte legen Sie ein Farbband ein und versuchen Sie es erneut!");
            put("没有放入标签，请放入标签后重试！", "Keine Etiketten eingelegt, bitte legen Sie Etiketten ein und versuchen Sie es erneut!");
            put("操作打印机异常！", "Betriebsfehler des Druckers!");
            put("打印机忙", "Drucker beschäftigt");
            put("请按打印\"确定\"键退出模式选择！", "Bitte drücken Sie \"Bestätigen\", um den Modus auszuwählen!");
            put("打印机正在打印，请稍候重试！", "Der Drucker ist am Drucken, bitte warten und erneut versuchen!");
            put("无打印内容！", "Kein zu druckender Inhalt!");
            put("标签用完", "Etiketten aufgebraucht");
            put("请重新放入标签！", "Bitte setzen Sie die Etiketten erneut ein!");
            put("标签与模板不相符！", "Die Etikette entspricht nicht dem Muster!");
            put("无标签盒", "Keine Etikettenschachtel vorhanden");
            put("请放入标签盒！", "Bitte legen Sie eine Etikettenschachtel ein!");
            put("存储卡检测出问题！", "Problem mit dem Speicherkarten-Detektor festgestellt!");
            put("标签识别失败", "Etiketten-Erkennung fehlgeschlagen");
            put("请更换正品耗材/返厂维修！", "Bitte ersetzen Sie die Originalverbrauchsmaterialien oder reparieren Sie das Gerät!");
            put("芯片故障请联系客服！", "Chip-Schadensmeldung, kontaktieren Sie bitte den Kundendienst!");
            put("请重新放入碳带！", "Bitte legen Sie das Farbband erneut ein!");
            put("请检查当前打印连接模式！", "Bitte überprüfen Sie den aktuellen Druckverbindungsmodus!");
            put("切刀卡住", "Schere blockiert");
            put("手动清理切刀/返厂维修！", "Manuelles Reinigen der Schere/Rückgabe zur Reparatur!");
            put("出纸口盖板未打开！", "Die Ausgabeklappe ist nicht geöffnet!");
            put("标签纸太厚！", "Das Etikettenpapier ist zu dick!");
            put("适配器错误", "Adapterfehler");
            put("请更换正确伏数适配器！", "Bitte ersetzen Sie den Adapter mit der richtigen Spannung!");
            put("电机过热！", "Motor überhitzt!");
            put("打印头温度过高，请降温后重试！", "Der Druckkopf ist zu heiß, bitte abkühlen und erneut versuchen!");
            put("取消打印！", "Druck abbrechen!");
            put("内存不足，请稍候！", "Nicht genügend Arbeitsspeicher, bitte warten!");
            put("暂停打印！", "Druck pausieren!");
            put("标签纸回退未到位！", "Das Etikettenpapier ist nicht zurückgekehrt in seine Position!");
            put("未知状态！", "Unbekannter Status!");
            put("卡纸", "Papierraum verstopft");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "Bitte passen Sie den Abstandstyp in den \"Einstellungen > Druckeinstellungen\" an und legen Sie die Etiketten erneut ein!");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "Der Drucker ist ausgeschaltet oder im Standby-Modus, bitte drücken Sie die Ein-Tasten leicht, um ihn zu aktivieren!");
            put("请先断开与打印机连接的其他设备！", "Bitte trennen Sie zuerst andere Geräte vom Drucker!");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "Druckfehler bei RFID, der Inhalt könnte zu lang sein oder die Speichereinstellungen sind falsch!");
            put("取消", "Abbrechen");
            put("确认", "Bestätigen");
            put("暂停", "Pause");
            put("继续", "Fortsetzen");
            put("未知原因！", "Unbekannte Ursache!");
            put("暂停中", "In der Pause");
            put("等待中", "Wartend");
            put("打印中", "Drucken");
            // The marker appears as "(Gesamtzahl **)". Replacing "**" with "4" gives "(Gesamtzahl
            // 4)".
            put("(共**张)", "(Gesamtzahl **)");
            put("等待生成...", "Erwartung der Generierung...");
            put("打印操作终止，或没有通信应答！", "Druckvorgang abgebrochen oder keine Kommunikationsantwort erhalten!");
            put("电量过低", "Batterie leer");
            put("不能识别的碳带", "Nicht erkennbares Farbband");
            put("请解锁并放入碳带盒！", "Bitte entsperren und das Farbband einlegen!");
            put("碳带用完", "Farbband aufgebraucht");
            put("在热敏模式下不能安装碳带！", "Kann kein Farbband im Thermomodus installieren!");
            put("请返厂维修！", "Bitte zur Reparatur zurückgeben!");
            put("请按下打印机切刀后以便继续打印", "Schneider drücken, um fortzufahren");

        }
    };

    /**
     * 葡萄牙文
     */
    public static final HashMap<String, String> portuguese = new HashMap<String, String>() {
        {
            // The Portuguese entries are written in a different order from the other tables.
            // HashMap ignores insertion order, so lookups behave the same, and iterating any of
            // these maps yields hash order rather than the order of the source lines.
            put("打印机异常", "Impressora anormal");
            put("标签异常", "Problema com a etiqueta");
            put("碳带异常", "Anomalia da fita de carbono");
            put("配件异常", "Acessório anormal");
            put("打印头异常", "Cabeça de impressão anormal");
            put("仓盖/锁紧杆异常", "Tampa/alavanca anormal");
            put("请关闭仓盖或合上锁紧杆！", "Feche a tampa ou engate a alavanca");
            put("打印机忙", "Impressora ocupada");
            // The value uses curly quotes “OK”, while the key keeps escaped straight quotes. Only
            // the key's exact characters matter for get.
            put("请按打印\"确定\"键退出模式选择！", "Pressione “OK” para sair do modo.");
            put("标签用完", "Etiquetas acabaram");
            put("请重新放入标签！", "Reintroduza a etiqueta.");
            put("无标签盒", "Sem suporte de etiquetas");
            put("请放入标签盒！", "Coloque o suporte da etiqueta.");
            put("标签识别失败", "Falha no reconhecimento da etiqueta");
            put("请更换正品耗材/返厂维修！", "Use consumíveis originais / Contacte assistência");
            put("请重新放入碳带！", "Reintroduza a fita");
            put("切刀卡住", "Cortador bloqueado");
            put("手动清理切刀/返厂维修！", "Limpe manualmente / Contacte assistência.");
            put("适配器错误", "Adaptador incorreto");
            put("请更换正确伏数适配器！", "Use o adaptador com a voltagem correta");
            put("取消打印！", "Cancelar impressão");
            put("卡纸", "Papel encravado");
            put("请先断开与打印机连接的其他设备！", "Desligue primeiro outros dispositivos ligados à impressora!");
            put("取消", "Cancelar");
            put("确认", "Confirmar");
            put("暂停", "Pausado");
            put("打印中", "A imprimir");
            put("碳带用完", "A fita acabou.");
            put("请按下打印机切刀后以便继续打印", "Prima o cortador da impressora para continuar a imprimir");
            // The marker appears as "(Total de **)". Replacing "**" with "2" gives "(Total de 2)".
            put("(共**张)", "(Total de **)");
            put("标签与模板不相符！", "A etiqueta não corresponde ao modelo!");
            put("标签纸回退未到位！", "O papel da etiqueta não recuou para a posição correta!");
            put("标签纸太厚！", "O papel da etiqueta é demasiado espesso!");
            put("不能识别的碳带", "Fita não reconhecida");
            put("操作打印机异常！", "Erro ao operar a impressora!");
            put("出纸口盖板未打开！", "A tampa da saída de papel não está aberta!");
            put("存储卡检测出问题！", "Problema detetado no cartão de memória!");
            put("打印RFID异常，内容可能过长，或者存储设置有误！", "Erro de impressão RFID. O conteúdo pode ser demasiado longo ou a configuração de armazenamento está incorreta!");
            put("打印操作终止，或没有通信应答！", "A operação de impressão foi interrompida ou não houve resposta de comunicação!");
            put("打印机通信错误，请重启打印机！", "Erro de comunicação da impressora. Reinicie a impressora!");
            put("打印机已断开！", "A impressora foi desconectada!");
            put("打印机已关机或待机，轻按开机键唤醒打印机！", "A impressora está desligada ou em espera. Prima ligeiramente o botão de alimentação para a ativar!");
            put("打印机正在打印，请稍候重试！", "A impressora está a imprimir. Tente novamente dentro de instantes!");
            put("打印头温度过高，请降温后重试！", "A temperatura da cabeça de impressão está demasiado alta. Deixe arrefecer e tente novamente!");
            put("等待生成...", "A gerar...");
            put("等待中", "Em espera");
            put("电机过热！", "Motor sobreaquecido!");
            put("电量过低", "Bateria fraca");
            put("发送控制指令至打印机失败！", "Falha ao enviar o comando de controlo para a impressora!");
            put("继续", "Continuar");
            put("没有插入碳带，请插入碳带后重试！", "Não foi inserida nenhuma fita. Insira a fita e tente novamente!");
            put("没有放入标签，请放入标签后重试！", "Não foi colocada nenhuma etiqueta. Coloque a etiqueta e tente novamente!");
            put("内存不足，请稍候！", "Memória insuficiente. Aguarde um momento!");
            put("请返厂维修！", "Envie para reparação na fábrica!");
            put("请检查当前打印连接模式！", "Verifique o modo de ligação de impressão atual!");
            put("请解锁并放入碳带盒！", "Desbloqueie e insira o suporte da fita!");
            put("请输入您要打印的内容！", "Introduza o conteúdo a imprimir!");
            put("请在\"设置>参数设置\"中正确设置间隙类型后重新放入标签！", "Em \"Definições > Definições de parâmetros\", configure corretamente o tipo de intervalo e volte a inserir a etiqueta!");
            put("数据存储器失效，请重试！", "Falha no armazenamento de dados. Tente novamente!");
            put("未知原因！", "Causa desconhecida!");
            put("未知状态！", "Estado desconhecido!");
            put("无打印内容！", "Sem conteúdo para imprimir!");
            put("系统检测到尚未与打印机连接，现在进入系统设置？", "O sistema detetou que a impressora ainda não está ligada. Pretende abrir as definições do sistema agora?");
            put("芯片故障请联系客服！", "Falha no chip. Contacte o apoio ao cliente!");
            put("在热敏模式下不能安装碳带！", "Não é possível instalar a fita no modo térmico!");
            put("暂停打印！", "Impressão em pausa!");
            // This is the last put of the Portuguese initializer and the last entry in the file.
            // Once it runs, class initialization can complete and all ten tables are ready for
            // lookup.
            put("暂停中", "Em pausa");
        }
    };
}
