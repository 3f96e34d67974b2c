/*
 * Stores twelve input and twelve output slot values, counts the nonzero ones, and flags values
 * wider than a byte. It writes each entry as fixed-size binary through WildcardUtility.
 */
package css.metadata.common_br.wildcard.model;

import java.io.IOException;
import java.io.OutputStream;

/**
 * One entry of a wildcard table: the values of its 12 input and 12 output slots, numbered 1 to 12.
 */
public class WildCardTable
{
	/**number of input slots, and of output slots*/
	static final int SLOTS = 12;

	/**input values to match, by slot*/
	private int[] inputs = new int[SLOTS];

	/**output values to load, by slot*/
	private int[] outputs = new int[SLOTS];

	/**
	 * Sets the value of an input slot.
	 * 
	 * @param slot 		the slot, 1 to 12.
	 * @param value 	the value, 0 if unassigned.
	 */
	public void setInputValue(int slot, int value)
	{
		// Slot 1 maps to index 0; slots outside 1 to 12 throw ArrayIndexOutOfBoundsException.
		inputs[slot - 1] = value;
	}

	/**
	 * Sets the value of an output slot.
	 * 
	 * @param slot 		the slot, 1 to 12.
	 * @param value 	the value, 0 if unassigned.
	 */
	public void setOutputValue(int slot, int value)
	{
		outputs[slot - 1] = value;
	}

	/**
	 * Copies the input and output values of the given table into this one.
	 */
	public void setReferenceValuesFromTable(WildCardTable table)
	{
		// The clones mean the two tables never share arrays afterwards.
		inputs = table.inputs.clone();
		outputs = table.outputs.clone();
	}

	/**
	 * Returns true if some input or output value does not fit in one byte.
	 */
	public boolean areAnyExpandedItemsDefined()
	{
		for (int i = 0; i < SLOTS; i++)
		{
			// Any bit above the low 8 counts: 0xFF is not expanded, but 0x100 and negative values
			// are.
			if (((inputs[i] & ~0xFF) != 0) || ((outputs[i] & ~0xFF) != 0))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the number of input and output slots that hold a value.
	 */
	public int getTableSize()
	{
		int size = 0;
		for (int i = 0; i < SLOTS; i++)
		{
			// Zero means unassigned, so input 2 = 0xFF and output 3 = 7 give a size of 2.
			if (inputs[i] != 0) size++;
			if (outputs[i] != 0) size++;
		}
		return size;
	}

	/**
	 * Writes the entry: the last-entry flag, the offset (0, absolute table), then the input and
	 * output values, one word each.
	 * 
	 * @param stream 	the stream to write the data.
	 * @param last 		true if this is the last entry of the table.
	 * @throws IOException if any exception occurs when writing to stream
	 */
	public void serialize(final OutputStream stream, boolean last) throws IOException
	{
		stream.write(last ? 0xFF : 0x00);
		WildcardUtility.serializeWord(stream, 0);
		// All slots are written, zeros included, so each entry takes 1 + 2 + 24 × 2 = 51 bytes.
		// serializeWord drops any bits above 16.
		for (int value : inputs)
		{
			WildcardUtility.serializeWord(stream, value);
		}
		for (int value : outputs)
		{
			WildcardUtility.serializeWord(stream, value);
		}
	}
}
