/*
 * Holds two fixed lists of Vietnamese strings, filled once when the class is first loaded: playful
 * messages shown to the player and a list of vulgar words. Both lists are public, mutable and
 * shared, so any code that adds or removes entries changes them for every reader.
 */
package com.bradevan.hoingu.util;

import java.util.ArrayList;

public class Phrases {

    /**
     * ViewHelper.randomPhrase picks from this list uniformly, and the result is shown in place of
     * a missing question explanation. The list must stay non-empty, or that pick throws.
     */
    public static final ArrayList<String> messages = new ArrayList<>();

    /**
     * Entries are lowercase, and several are variant spellings of one word, including forms with
     * an asterisk in place of a letter.
     */
    public static final ArrayList<String> curseWords = new ArrayList<>();


    static  {
        // Order does not affect the random pick, but every entry counts separately toward the
        // draw.
        messages.add("Bạn rất tỉnh và đẹp zai :v");
        messages.add("Sao cậu biết :3");
        messages.add("Tớ cũng chả biết vì sao đáp án lại là như thế nữa :v");
        messages.add("Cố lên, sắp thông minh bằng học sinh lớp 3 rồi :\">");
        messages.add("Klq nhưng mẹ tớ bảo là, ai mà click cái quảng cáo ở dưới kia sẽ là người đẹp trai nhất Vịnh Bắc Bộ :3");
        messages.add("Anh chị có bực mình quá thì cũng đừng đánh em :\">, còn vì sao thì cứ đánh em thử thì biết :))");
        messages.add("Thực ra là đằng ấy trả lời sai đó, chả qua là tớ thả cho câu này thôi :3");
        messages.add("Câu này dễ quá không cần giải thích, chuyển câu khác đi :))");
        messages.add("Nhìn gì? chuyển câu khác đê :v");
        messages.add("Nếu thấy game hay thì hãy rate 5* và giới thiệu cho bạn bè nhé ấy :3");
        // This entry repeats one near the top of the list, so it is drawn about twice as often as
        // any single entry.
        messages.add("Sao cậu biết :3");
        messages.add("Con cái nhà ai mà thông minh phết :v");
        messages.add("Sắp thua chưa :))");
        messages.add("Đừng tưởng qua được câu này mà hay, trẻ con cũng đoán được :v");
        messages.add("Con cái nhà ai mà vừa xinh vừa thông minh :v");
        messages.add("Đừng tưởng qua được câu này mà ngon :v");
        messages.add("Mình thích thì mình cho cậu qua thôi :v");
        messages.add("Cạn lời :v");
        messages.add("Giải thích là cái gì, có ăn được không :v");
        messages.add("Bạn vừa tra google xong đúng không :v");
        messages.add("Đã có ai nói với bạn rằng bạn rất khôn chưa :v");
        messages.add("Thông minh như bạn quê tớ nhiều lắm :v");
        messages.add("Khai thật đi, có phải đằng ấy vừa bấm bừa không :v");
        messages.add("Chúc mừng bạn đã vượt qua câu hỏi này!");
        messages.add("Bạn đã xuất sắc vượt qua câu hỏi này");
        messages.add("Bạn là người đầu tiên vượt qua câu hỏi này, xin chúc mừng! (Đùa đấy đừng tin) ");
        messages.add("Bạn thật thông mình và nguy hiểm!");
        messages.add("Hay đó, mém tí sai rồi nhé!\t");
        messages.add("Hay ghê ta, vậy mà cũng trả lời được!");
        messages.add("Bạn cũng giỏi quá đi chứ, không nhiều người trả lời đúng câu này đâu nè!");
        // The last two entries point players to the challenge question sets in settings rather
        // than reacting to an answer.
        messages.add("Bạn có thể kiểm tra kiến thức của mình bằng bộ câu hỏi thử thách trí tuệ trong cài đặt :3");
        messages.add("Bạn có thể kiểm tra độ trong sáng của mình bằng bộ câu hỏi thử thách độ trong sáng trong cài đặt :3");

    }

    static {
        // This second static block runs after the messages block, in the order the two blocks
        // appear.
        curseWords.add("buồi");
        curseWords.add("cặc");
        curseWords.add("cặt");
        curseWords.add("cứt");
        curseWords.add("cức");
        curseWords.add("ỉa");
        curseWords.add("lồn");
        curseWords.add("l*n");
        curseWords.add("loz");
        curseWords.add("đm");
        curseWords.add("đéo");
        curseWords.add("địt");
        curseWords.add("đ*t");
        curseWords.add("đụ");
    }
}
