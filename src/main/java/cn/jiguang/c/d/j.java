/*
 * Runnable that stores an owner, context, action string, extras bundle and mode, then picks one
 * owner path when run. Mode 1 always calls the owner with action and extras and skips every check.
 * For other modes, b.c() is checked first, then the owner's g_2 flag, which selects among a
 * context-taking owner call, the action call followed by f.a().a(context), or d.i with both
 * decoded strings and g_2 appended.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

final class j
  implements Runnable
{
  /**
   * Filled once by the static block, one entry per encoded string. run reads indexes 0 and 1, so
   * it must hold at least two entries.
   */
  private static final String[] LOG_STRINGS;
  final i owner;
  private String action;
  private Bundle extras;
  private Context context;
  private int mode;
  
  static
  {
    // XOR-encoded log tag and message prefix
    String[] encoded = { "", "" };
    LOG_STRINGS = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++) {
      LOG_STRINGS[index] = decode(encoded[index]);
    }
  }
  
  /**
   * XORs each char with a key picked by its position modulo 5, so the keys repeat every five
   * chars. For example, position 7 gives 7 % 5 = 2 and uses 114. XOR undoes itself, so applying
   * decode twice returns the input. The result is interned.
   */
  private static String decode(String value)
  {
    char[] chars = value.toCharArray();
    for (int pos = 0; pos < chars.length; pos++)
    {
      int key;
      switch (pos % 5)
      {
      case 0: 
        key = 47;
        break;
      case 1: 
        key = 100;
        break;
      case 2: 
        key = 114;
        break;
      case 3: 
        key = 18;
        break;
      default: 
        key = 84;
      }
      chars[pos] = ((char)(key ^ chars[pos]));
    }
    return new String(chars).intern();
  }
  
  public j(i owner, Context context, String action, Bundle extras, int mode)
  {
    this.owner = owner;
    this.action = action;
    this.extras = extras;
    this.context = context;
    this.mode = mode;
  }
  
  public final void run()
  {
    if (this.mode == 1) {
      i.access$4400(this.owner, this.action, this.extras);
    } else if (cn.jiguang.c.b.b.c()) {
      i.access$5800(this.owner, this.context, this.action, this.extras);
    } else if (this.owner.g_2) {
      i.access$4400(this.owner, this.action, this.extras);
      f.a().a(this.context);
    } else {
      cn.jiguang.d.d.i(LOG_STRINGS[0], new StringBuilder(LOG_STRINGS[1]).append(this.owner.g_2).toString());
    }
  }
}
