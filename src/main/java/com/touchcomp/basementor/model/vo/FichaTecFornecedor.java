/*
 * JPA entity for table ficha_tec_fornecedor that links one Fornecedor to one ModeloFichaTecnica
 * and owns the list of ValorFichaTecFornecedor rows filled in for that pair. The value rows hold
 * the foreign key, so the list is the inverse side of the relation even though every operation
 * cascades through it. Equality and hashing rest only on the database-generated identifier.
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
@Table(name = "ficha_tec_fornecedor")
public class FichaTecFornecedor implements Serializable {

    /**
     * IDENTITY generation leaves this null until the row is inserted, and a null here is exactly
     * what equals checks for.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tec_fornecedor")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Inverse side: the link is written from each value's fichaTecFornecedor field, so a value
     * added to this list without that field set is saved with no parent. Cascade ALL also deletes
     * the values together with this record.
     */
    @OneToMany(mappedBy = "fichaTecFornecedor", cascade = CascadeType.ALL)
    private List<ValorFichaTecFornecedor> valoresFichasTecnicas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecFornecedor> getValoresFichasTecnicas() {
        return valoresFichasTecnicas;
    }

    public void setValoresFichasTecnicas(List<ValorFichaTecFornecedor> valoresFichasTecnicas) {
        this.valoresFichasTecnicas = valoresFichasTecnicas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FichaTecFornecedor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecFornecedor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
