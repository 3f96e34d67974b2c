/*
 * Builds a wildcard model with two tables and two binary groups, serializes it and prints the
 * bytes in hex along with the model's counts. With the values below it prints 162 bytes: a 60-byte
 * header and 51 bytes per table. It also prints a last serialized size of 160, expanded items true
 * because 0x0123 is wider than a byte, and table sizes 2 and 1.
 */
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroups;
import css.metadata.common_br.wildcard.model.WildCardModel;
import css.metadata.common_br.wildcard.model.WildCardTable;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.state.StateModel;

import java.io.ByteArrayOutputStream;
import java.util.EnumSet;

/**
 * The caller's part of the wildcard model: builds two tables with binary groups and serializes them.
 */
public class WildcardExample
{
	enum State implements StateModel { IDLE, BUSY }

	enum Command implements CommandModel { MUTE, UNMUTE }

	public static void main(String[] args) throws Exception
	{
		WildCardModel model = new WildCardModel(EnumSet.allOf(State.class), EnumSet.allOf(Command.class))
		{
			@Override
			public WildCardTable[] getDefaultTables()
			{
				return new WildCardTable[0];
			}
		};
		// createEmptyTable appends a table and returns its index, which getTable turns into the
		// table itself.
		WildCardTable first = model.getTable(model.createEmptyTable());
		first.setInputValue(1, 0x01);
		first.setOutputValue(1, 0x02);
		WildCardTable second = new WildCardTable();
		second.setInputValue(2, 0x0123);
		model.addTable(second);
		// Each entity holds one group: PRIMARY claims input slots 1 and 2 with code 0x11,
		// SECONDARY claims output slot 1 with 0x22.
		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.PRIMARY, BinaryGroups.INPUT_GRP, 0x11, 1, 2));
		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.SECONDARY, BinaryGroups.OUTPUT_GRP, 0x22, 1));

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		model.serialize(stream);
		StringBuilder hex = new StringBuilder();
		for (byte b : stream.toByteArray())
		{
			// %02X on a Byte prints negative bytes unsigned, so 0xFF shows as FF; trim then drops
			// the last space.
			hex.append(String.format("%02X ", b));
		}
		System.out.println("serialized " + stream.size() + " bytes: " + hex.toString().trim());
		System.out.println("last serialized size: " + model.getLastSerializedSize());
		System.out.println("tables: " + model.getTablesCount());
		System.out.println("expanded items defined: " + model.areAnyExpandedItemsDefined());
		for (int i = 0; i < model.getTablesCount(); i++)
		{
			System.out.println("table " + i + " size: " + model.getTableSize(i));
		}
	}
}
