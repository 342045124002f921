/*
 * Maps a batch of corrections: a list of CorrecaoApontCom rows linked through the join table
 * correcao_apontamentos_correcoes_apont_com, plus an Integer ajustarApontamentoOriginal setting.
 * Equality and hashing use only the generated identificador.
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
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "correcao_apontamentos")
public class CorrecaoApontamentos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_correcao_apontamentos")
    private Long identificador;

    private Integer ajustarApontamentoOriginal;

    /**
     * The many-to-many link runs through a join table with the columns id_correcao_apontamentos
     * and id_correcao_apont_com, and the list order is not stored. CascadeType.ALL includes
     * REMOVE, so deleting this row also deletes each linked CorrecaoApontCom, not just the
     * join-table rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "correcao_apontamentos_correcoes_apont_com", joinColumns = @JoinColumn(name = "id_correcao_apontamentos"), inverseJoinColumns = @JoinColumn(name = "id_correcao_apont_com"))
    private List<CorrecaoApontCom> correcoesApontCom;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAjustarApontamentoOriginal() {
        return ajustarApontamentoOriginal;
    }

    public void setAjustarApontamentoOriginal(Integer ajustarApontamentoOriginal) {
        this.ajustarApontamentoOriginal = ajustarApontamentoOriginal;
    }

    public List<CorrecaoApontCom> getCorrecoesApontCom() {
        return correcoesApontCom;
    }

    public void setCorrecoesApontCom(List<CorrecaoApontCom> correcoesApontCom) {
        this.correcoesApontCom = correcoesApontCom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CorrecaoApontamentos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CorrecaoApontamentos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null identificador gives HashCodeBuilder's constant 629, so every unsaved instance
        // hashes alike until insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
