/*
 * Composite key of two int codes, with value-based equals and hashCode, so two instances holding
 * the same pair match in hash-based collections.
 */
package ufpr.br.tsi.tcc.mercurio.hibernate.pojo;

public class GrupoacessoFuncionalidadeId implements java.io.Serializable {

    private int gacCod;
    private int funCod;

    public GrupoacessoFuncionalidadeId() {
    }

    public GrupoacessoFuncionalidadeId(int gacCod, int funCod) {
        this.gacCod = gacCod;
        this.funCod = funCod;
    }

    public int getGacCod() {
        return this.gacCod;
    }

    public void setGacCod(int gacCod) {
        this.gacCod = gacCod;
    }

    public int getFunCod() {
        return this.funCod;
    }

    public void setFunCod(int funCod) {
        this.funCod = funCod;
    }

    /**
     * The test is instanceof rather than an exact class check, so a subclass instance with the
     * same two codes also compares equal.
     */
    @Override
    public boolean equals(Object other) {
        if ((this == other)) {
            return true;
        }
        if ((other == null)) {
            return false;
        }
        if (!(other instanceof GrupoacessoFuncionalidadeId)) {
            return false;
        }
        GrupoacessoFuncionalidadeId castOther = (GrupoacessoFuncionalidadeId) other;

        return (this.getGacCod() == castOther.getGacCod())
                && (this.getFunCod() == castOther.getFunCod());
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds each code in with multiplier 37. For gacCod 2 and funCod 5:
        // 37*17+2 = 631, then 37*631+5 = 23352. Int overflow only wraps, which still gives equal
        // keys equal hashes.
        int result = 17;

        result = 37 * result + this.getGacCod();
        result = 37 * result + this.getFunCod();
        return result;
    }
}
