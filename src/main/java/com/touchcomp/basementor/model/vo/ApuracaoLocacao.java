/*
 * Maps apuracao_locacao as a parent that holds its ApuracaoLocacaoContrato rows. Apart from the
 * generated identificador it stores nothing of its own, and equality rests on that identificador
 * alone.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "apuracao_locacao")
public class ApuracaoLocacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_locacao")
    private Long identificador;

    /**
     * With a join column and no mappedBy, the foreign key id_apuracao_locacao lives in the
     * contract table but is written from this list. CascadeType.ALL carries persist, merge and
     * remove to every listed contract, so removing this row also removes them.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_apuracao_locacao")
    private List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLocacaoContrato> getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(List<ApuracaoLocacaoContrato> apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador makes every comparison false except against the same instance.
        if (!(other instanceof ApuracaoLocacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoLocacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
