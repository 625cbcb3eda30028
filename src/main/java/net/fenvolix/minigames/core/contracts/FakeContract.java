/*
 * A contract that carries only an id; getContract always returns null, so it supplies no
 * ContractImpl.
 */
package net.fenvolix.minigames.core.contracts;

public class FakeContract implements Contract {

    private final int id;

    public FakeContract(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public ContractImpl getContract() {
        return null;
    }
}
