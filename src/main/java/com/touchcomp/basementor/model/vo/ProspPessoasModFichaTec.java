/*
 * Maps prosp_pessoas_mod_ficha_tec, an entity joining a ProspeccaoPessoas to a ModeloFichaTecnica
 * and owning a list of ProspPessoasModFichaTecItem rows. It sits between the parent's
 * prospPessoasModFichaTec list and the item rows. The parent cascades to it and it cascades to its
 * items, so saving the ProspeccaoPessoas saves the whole tree as long as each back-reference is
 * set. Equality and hashing use only the generated id.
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
@Table(name = "prosp_pessoas_mod_ficha_tec")
public class ProspPessoasModFichaTec implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_prosp_pessoas_mod_ficha_tec")
    private Long identificador;

    /**
     * This is the inverse side: each item's prospPessoasModFichaTec field holds the foreign key,
     * so items added here need setProspPessoasModFichaTec(this). All operations, including
     * removal, cascade to them.
     */
    @OneToMany(mappedBy = "prospPessoasModFichaTec", cascade = CascadeType.ALL)
    private List<ProspPessoasModFichaTecItem> itensModFichaTecnica;

    /**
     * No cascade is declared, so the ModeloFichaTecnica must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * This is the owning side of ProspeccaoPessoas.prospPessoasModFichaTec. Set it through
     * setProspeccaoPessoas before the parent is saved, or id_prospeccao_pessoas stays null.
     */
    @ManyToOne
    @JoinColumn(name = "id_prospeccao_pessoas")
    private ProspeccaoPessoas prospeccaoPessoas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ProspPessoasModFichaTecItem> getItensModFichaTecnica() {
        return itensModFichaTecnica;
    }

    public void setItensModFichaTecnica(List<ProspPessoasModFichaTecItem> itensModFichaTecnica) {
        this.itensModFichaTecnica = itensModFichaTecnica;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public void setProspeccaoPessoas(ProspeccaoPessoas prospeccaoPessoas) {
        this.prospeccaoPessoas = prospeccaoPessoas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProspPessoasModFichaTec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProspPessoasModFichaTec) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
