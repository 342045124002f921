/*
 * JPA entity for table ficha_tec_roteiro_producao that attaches a ModeloFichaTecnica and a list of
 * ValorFichaTecRotProducao values. The values are linked through a separate join table rather than
 * through a foreign key in the value table.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ficha_tec_roteiro_producao")
public class FichaTecRoteiroProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ficha_tec_roteiro_producao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * Each row of ficha_tec_roteiro_producao_valores_ficha_tec pairs id_ficha_tec_roteiro_producao
     * with id_valor_ficha_tec_rot_producao, and those rows are maintained from this list. Cascade
     * ALL persists new values with the record, and because it includes REMOVE, deleting the record
     * deletes the value rows themselves, not only the join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "ficha_tec_roteiro_producao_valores_ficha_tec", joinColumns = @JoinColumn(name = "id_ficha_tec_roteiro_producao"), inverseJoinColumns = @JoinColumn(name = "id_valor_ficha_tec_rot_producao"))
    private List<ValorFichaTecRotProducao> valoresFichaTec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public List<ValorFichaTecRotProducao> getValoresFichaTec() {
        return valoresFichaTec;
    }

    public void setValoresFichaTec(List<ValorFichaTecRotProducao> valoresFichaTec) {
        this.valoresFichaTec = valoresFichaTec;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FichaTecRoteiroProducao) || getIdentificador() == null) {
            return false;
        }
        // Equality is by identifier alone, so two loaded copies of the same row are equal even if
        // their value lists differ.
        return new EqualsBuilder().append(getIdentificador(), ((FichaTecRoteiroProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
