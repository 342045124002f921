/*
 * JPA entity for table roteiro_producao_gr_cor that links a GradeCor to a RoteiroProducao. It is
 * the owning side of RoteiroProducao's mappedBy list, so its roteiroProducao field is what stores
 * the link. Identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "roteiro_producao_gr_cor")
public class RoteiroProducaoGrCor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_roteiro_producao_gr_cor")
    private Long identificador;

    /**
     * No cascade is declared, so the referenced GradeCor must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * On this owning side, the value set here is what gets written to id_roteiro_producao, not the
     * parent's list. Orphan removal on the parent deletes this row when it leaves that list.
     */
    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoteiroProducaoGrCor) || getIdentificador() == null) {
            return false;
        }
        // Two rows for the same grade and the same RoteiroProducao stay distinct unless their keys
        // match.
        return new EqualsBuilder().append(getIdentificador(), ((RoteiroProducaoGrCor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
