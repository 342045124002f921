/*
 * Maps det_importacao_item to an entity that points at one ItemNotaImportacao and holds a list of
 * AdicoesImportacao rows that refer back to it. Equality and hashing use only the generated key.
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
@Table(name = "det_importacao_item")
public class DetImportacaoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_det_importacao_item")
    private Long identificador;

    /**
     * Inverse side: the detImportacaoItem field of AdicoesImportacao owns the foreign key, so each
     * added child must have that field set to this instance or its link is not stored.
     * CascadeType.ALL carries persist, merge and remove from this entity to every element of the
     * list.
     */
    @OneToMany(mappedBy = "detImportacaoItem", cascade = CascadeType.ALL)
    private List<AdicoesImportacao> adicoesImportacao;

    @ManyToOne
    @JoinColumn(name = "id_item_nota_importacao")
    private ItemNotaImportacao itemNotaImportacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<AdicoesImportacao> getAdicoesImportacao() {
        return adicoesImportacao;
    }

    public void setAdicoesImportacao(List<AdicoesImportacao> adicoesImportacao) {
        this.adicoesImportacao = adicoesImportacao;
    }

    public void setItemNotaImportacao(ItemNotaImportacao itemNotaImportacao) {
        this.itemNotaImportacao = itemNotaImportacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Subclass instances also pass the instanceof test, so a match rests only on equal,
        // non-null keys.
        if (!(other instanceof DetImportacaoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DetImportacaoItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }}
