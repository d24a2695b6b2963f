/*
 * Detects whether a forge's main slot still holds the result of its last finished ritual by
 * copying that slot when a ritual ends and comparing it later. track enrolls a forge. tick must
 * run on every tick to catch the change from active to inactive and to drop removed forges, and
 * isRitualResult reads the comparison. Both maps have weak keys, so a forge that is
 * garbage-collected drops out even if tick never sees it removed.
 */
package com.lorralix.faautomation.itemhandler;

import com.stal111.forbidden_arcanus.common.block.entity.forge.HephaestusForgeBlockEntity;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.item.ItemStack;

/**
 * 仪式结果追踪器
 * 通过对比结果槽快照来检测仪式结果是否被取走
 * tick检测仪式结束→记录当前结果槽状态→之后对比→不同则被取走
 * 不刻意处理手动放入结果槽的物品
 */
public class RitualResultTracker {
    private static final Map<HephaestusForgeBlockEntity, Boolean> RITUAL_WAS_ACTIVE = new WeakHashMap<>();
    private static final Map<HephaestusForgeBlockEntity, ItemStack> RESULT_SNAPSHOTS = new WeakHashMap<>();

    public static void track(HephaestusForgeBlockEntity forge) {
        // putIfAbsent keeps the state that tick stored last, so repeated calls never hide the end
        // of a ritual.
        RITUAL_WAS_ACTIVE.putIfAbsent(forge, forge.getRitualManager().isRitualActive());
    }

    /**
     * 每tick调用
     * - 已移除的锻炉: 清除记录
     * - 仪式结束: 记录结果槽快照
     */
    public static void tick() {
        Iterator<Map.Entry<HephaestusForgeBlockEntity, Boolean>> it = RITUAL_WAS_ACTIVE.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<HephaestusForgeBlockEntity, Boolean> entry = it.next();
            HephaestusForgeBlockEntity forge = entry.getKey();
            if (forge.isRemoved()) {
                it.remove();
                RESULT_SNAPSHOTS.remove(forge);
                continue;
            }

            boolean nowActive = forge.getRitualManager().isRitualActive();

            // 仪式结束 → 记录结果槽快照
            if (entry.getValue() && !nowActive) {
                ItemStack result = forge.getStack(ForgeItemHandler.MAIN_SLOT);
                // The copy keeps the snapshot fixed when the live slot stack changes later.
                RESULT_SNAPSHOTS.put(forge, result.copy());
            }

            entry.setValue(nowActive);
        }
    }

    /**
     * 检查结果槽内容是否与仪式结束时一致
     * 如果物品数量或组件不同 → 真结果已被取走，返回 false
     * 如果相同 → 结果槽中仍是仪式结果，返回 true
     */
    public static boolean isRitualResult(HephaestusForgeBlockEntity forge) {
        // A forge seen here for the first time has no snapshot yet, so it reports false until a
        // ritual ends after it has been enrolled.
        track(forge);

        ItemStack snapshot = RESULT_SNAPSHOTS.get(forge);
        if (snapshot == null || snapshot.isEmpty()) {
            return false;
        }

        ItemStack current = forge.getStack(ForgeItemHandler.MAIN_SLOT);
        // Example: a snapshot of one item, and the player has taken it, so the slot count is 0 and
        // the result is false.
        if (current.getCount() != snapshot.getCount()
                || !ItemStack.isSameItemSameComponents(current, snapshot)) {
            return false;
        }

        return true;
    }
}
