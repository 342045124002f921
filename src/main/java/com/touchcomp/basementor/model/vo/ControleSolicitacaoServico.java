/*
 * Maps controle_solicitacao_servico rows, each holding a generated key and a list of
 * ItemControleSolicitacaoServico rows linked one way. Equality and hashing rest on that key.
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
@Table(name = "controle_solicitacao_servico")
public class ControleSolicitacaoServico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_controle_solicitacao_servico")
    private Long identificador;

    /**
     * With no mappedBy, this side owns the id_controle_solicitacao_servico column in the item
     * table, so list membership decides which items carry this record's key. Cascade ALL saves and
     * deletes the items with the record.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_controle_solicitacao_servico")
    private List<ItemControleSolicitacaoServico> itemControleSolicitacaoService;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemControleSolicitacaoServico> getItemControleSolicitacaoService() {
        return itemControleSolicitacaoService;
    }

    public void setItemControleSolicitacaoService(List<ItemControleSolicitacaoServico> itemControleSolicitacaoService) {
        this.itemControleSolicitacaoService = itemControleSolicitacaoService;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key means the record is unsaved, and then only the same instance is equal.
        if (!(other instanceof ControleSolicitacaoServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ControleSolicitacaoServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key and so changes after the insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
