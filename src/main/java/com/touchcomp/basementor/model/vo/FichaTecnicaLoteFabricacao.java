/*
 * JPA entity for table ficha_tecnica_lote_fabricacao linking a LoteFabricacao to a
 * ModeloFichaTecnica and holding the ValoresFichaLoteFab values recorded for the lot. The values
 * are cascaded from here and point back through their fichaTecnica field, and identity follows the
 * database key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ficha_tecnica_lote_fabricacao")
public class FichaTecnicaLoteFabricacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tecnica_lote_fabricacao")
    private Long identificador;

    /**
     * Many-to-one, so one lot can be referenced by several of these records.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * mappedBy is fichaTecnica, the property on ValoresFichaLoteFab that holds the foreign key.
     * Each value must reference this record there, because the list side writes nothing to that
     * column, while cascade ALL still saves and deletes the values through this list.
     */
    @OneToMany(mappedBy = "fichaTecnica", cascade = CascadeType.ALL)
    private List<ValoresFichaLoteFab> valoresFicha;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValoresFichaLoteFab> getValoresFicha() {
        return valoresFicha;
    }

    public void setValoresFicha(List<ValoresFichaLoteFab> valoresFicha) {
        this.valoresFicha = valoresFicha;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means the record is not yet inserted, and such an instance equals only
        // itself.
        if (!(other instanceof FichaTecnicaLoteFabricacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecnicaLoteFabricacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
