/*
 * Checks WildCardModel through its public calls: table bookkeeping, the binary layout written by
 * serialize, binary groups per entity, the expanded-item and size queries, and reloading the type
 * sets. Each test gets a fresh model with one anonymous state and one anonymous command. It reads
 * the output through word, which joins two bytes big-endian.
 */
package css.metadata.common_br.wildcard.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupEntities;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroupItem;
import css.metadata.common_br.wildcard.adapter.binarygrp.BinaryGroups;
import css.metadata.common_br.wildcard.model.command.CommandModel;
import css.metadata.common_br.wildcard.model.state.StateModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.junit.jupiter.api.Test;

class WildCardModelTest
{
	private final Set<StateModel> states = Set.of(new StateModel() {});
	private final Set<CommandModel> commands = Set.of(new CommandModel() {});
	private final WildCardModel model = new WildCardModel(states, commands)
	{
		@Override
		public WildCardTable[] getDefaultTables()
		{
			return new WildCardTable[0];
		}
	};

	private byte[] serialize() throws IOException
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		model.serialize(stream);
		return stream.toByteArray();
	}

	private static int word(byte[] bytes, int offset)
	{
		return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
	}

	@Test
	void managesTables()
	{
		// The first created table gets index 0, and addTable appends after it, giving two tables.
		assertEquals(0, model.createEmptyTable());
		WildCardTable added = new WildCardTable();
		model.addTable(added);
		assertEquals(2, model.getTablesCount());
		assertSame(added, model.getTable(1));
		assertEquals(1, model.getIndexOfTable(added));
		// Indexes past either end give null rather than throwing.
		assertNull(model.getTable(2));
		assertNull(model.getTable(-1));
		// Deleting index 0 shifts the added table down to index 0.
		assertTrue(model.deleteTable(0));
		assertEquals(0, model.getIndexOfTable(added));
		ArrayList<WildCardTable> given = new ArrayList<>();
		given.add(added);
		// setTables keeps the given list itself, so deleteAllTables empties the caller's list too.
		model.setTables(given);
		model.deleteAllTables();
		assertEquals(0, model.getTablesCount());
		assertTrue(given.isEmpty());
	}

	@Test
	void serializesHeaderOfModelWithoutTables() throws IOException
	{
		byte[] bytes = serialize();
		// With no tables the output is a 60-byte header. It holds the checksum at 0, the total
		// length as 4 bytes at 2 and the version at 6. Then comes a word of 12 followed by twelve
		// input slot words at 10 to 33, and a word of 12 followed by twelve output slot words at
		// 36 to 59.
		assertEquals(60, bytes.length);
		assertEquals(60, (word(bytes, 2) << 16) | word(bytes, 4));
		int sum = 0;
		// The checksum covers every byte after itself.
		for (int i = 2; i < bytes.length; i++)
		{
			sum += bytes[i] & 0xFF;
		}
		assertEquals(sum & 0xFFFF, word(bytes, 0));
		assertEquals(WildCardModel.BINARY_VERSION, word(bytes, 6));
		assertEquals(12, word(bytes, 8));
		assertEquals(12, word(bytes, 34));
		// The last serialized size leaves out the 2 checksum bytes: 60 − 2 = 58.
		assertEquals(58, model.getLastSerializedSize());
	}

	@Test
	void serializesEntriesWithOnlyTheLastFlagged() throws IOException
	{
		// Before any serialize call, the size reads -1.
		assertEquals(-1, model.getLastSerializedSize());
		WildCardTable first = model.getTable(model.createEmptyTable());
		first.setInputValue(1, 0x0102);
		first.setOutputValue(12, 0x0304);
		model.createEmptyTable();
		byte[] bytes = serialize();
		// Two entries of 51 bytes each follow the header: 60 + 2 × 51 = 162.
		assertEquals(162, bytes.length);
		assertEquals(162, word(bytes, 4));
		assertEquals(160, model.getLastSerializedSize());
		assertEquals(0x00, bytes[60]);
		assertEquals(0, word(bytes, 61));
		assertEquals(0x0102, word(bytes, 63));
		// Outputs start after the flag, the offset word and twelve inputs, at 60 + 1 + 2 + 24 =
		// 87, so output slot 12 is at 87 + 22 = 109.
		assertEquals(0x0304, word(bytes, 109));
		// The second entry starts at 60 + 51 = 111, and it is the only one flagged 0xFF as last.
		assertEquals((byte) 0xFF, bytes[111]);
	}

	@Test
	void writesSlotCodesOfActiveGroupsByDirection() throws IOException
	{
		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.PRIMARY, BinaryGroups.INPUT_GRP, 0x11, 1, 3));
		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.SECONDARY, BinaryGroups.INPUT_GRP, 0x22, 3, 12));
		byte[] bytes = serialize();
		// Input slot n sits at 10 + 2(n − 1). Slots 1 and 3, at 10 and 14, get 0x11, and slot 12,
		// at 32, gets 0x22. Slot 3 is claimed by both entities and shows PRIMARY's code.
		assertEquals(0x11, word(bytes, 10));
		assertEquals(0, word(bytes, 12));
		assertEquals(0x11, word(bytes, 14));
		assertEquals(0x22, word(bytes, 32));
		for (int offset = 36; offset < 60; offset += 2)
		{
			assertEquals(0, word(bytes, offset));
		}

		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.SECONDARY, BinaryGroups.OUTPUT_GRP, 0x33, 2));
		bytes = serialize();
		// Turning SECONDARY into an output group drops its input code and writes 0x33 at output
		// slot 2, offset 36 + 2.
		assertEquals(0, word(bytes, 32));
		assertEquals(0x33, word(bytes, 38));
	}

	@Test
	void replacesAndClearsGroupPerEntity()
	{
		BinaryGroupItem secondary = new BinaryGroupItem(BinaryGroupEntities.SECONDARY, BinaryGroups.OUTPUT_GRP, 2, 1);
		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.PRIMARY, BinaryGroups.INPUT_GRP, 1, 1));
		model.setBinaryGroup(secondary);
		BinaryGroupItem replacement = new BinaryGroupItem(BinaryGroupEntities.PRIMARY, BinaryGroups.OUTPUT_GRP, 3, 2);
		model.setBinaryGroup(replacement);
		assertSame(replacement, model.getBinaryGroupForEntity(BinaryGroupEntities.PRIMARY));
		// An EMPTY_GRP item clears only its own entity's group.
		model.setBinaryGroup(new BinaryGroupItem(BinaryGroupEntities.PRIMARY, BinaryGroups.EMPTY_GRP, 0));
		assertNull(model.getBinaryGroupForEntity(BinaryGroupEntities.PRIMARY));
		assertSame(secondary, model.getBinaryGroupForEntity(BinaryGroupEntities.SECONDARY));
	}

	@Test
	void reportsExpandedItemsAndTableSize()
	{
		model.setExpandedMode(true);
		assertTrue(model.isInExpandedMode());
		WildCardTable table = model.getTable(model.createEmptyTable());
		// 0xFF still fits in a byte, so nothing counts as expanded until 0x100 is set in the
		// second table.
		table.setInputValue(2, 0xFF);
		table.setOutputValue(3, 7);
		assertFalse(model.areAnyExpandedItemsDefined());
		assertEquals(2, model.getTableSize(0));
		assertEquals(0, model.getTableSize(5));
		model.createEmptyTable();
		model.getTable(1).setOutputValue(1, 0x100);
		assertTrue(model.areAnyExpandedItemsDefined());
	}

	@Test
	void reloadTakesBothSetsAndRefusesNull()
	{
		assertSame(states, model.getStateTypesTable());
		assertSame(commands, model.getCommandTypesTable());
		Set<StateModel> newStates = Set.of(new StateModel() {});
		Set<CommandModel> newCommands = Set.of(new CommandModel() {});
		model.reload(newStates, newCommands);
		assertSame(newStates, model.getStateTypesTable());
		assertSame(newCommands, model.getCommandTypesTable());
		// A null in either set throws IllegalArgumentException and leaves both earlier sets in
		// place.
		assertThrows(IllegalArgumentException.class, () -> model.reload(null, commands));
		assertThrows(IllegalArgumentException.class, () -> model.reload(states, null));
		assertSame(newStates, model.getStateTypesTable());
		assertSame(newCommands, model.getCommandTypesTable());
	}
}
