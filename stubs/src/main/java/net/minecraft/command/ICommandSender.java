package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

/** Stand-in for Minecraft 1.12.2's ICommandSender: whoever types a command. */
public interface ICommandSender {
    String func_70005_c_();

    void func_145747_a(ITextComponent component);

    boolean func_70003_b(int level, String command);
}
