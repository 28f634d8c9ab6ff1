package app.pattern;

/**
 * Grid coordinates of a cell on the board.
 */
public class Cell {
    /**
     * Public and mutable; bytes limit each coordinate to -128..127.
     */
    public byte row, column;

    public Cell(byte row, byte column) {
        this.row = row;
        this.column = column;
    }
}
