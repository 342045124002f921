/*
 * Persists a rental contract row that references a Cliente, a TomadorPrestadorRps and a
 * CentroCusto and owns a list of ItemContratoLocacao rows. The item link is one-way: this side
 * owns the id_contrato_locacao column in the item table, and the provider writes that key from
 * this list. Every JPA operation cascades to the items. Equality and hashing rest on the generated
 * key, while the display text comes from the client.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "contrato_locacao")
public class ContratoLocacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_contrato_locacao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    @ManyToOne
    @JoinColumn(name = "id_tomador")
    private TomadorPrestadorRps tomador;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * With no mappedBy, membership in this list decides which item rows carry this contract's key
     * in id_contrato_locacao. There is no item-side field to set. Cascade ALL saves and deletes
     * the items together with the contract.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_contrato_locacao")
    private List<ItemContratoLocacao> itensContratoLocacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemContratoLocacao> getItensContratoLocacao() {
        return itensContratoLocacao;
    }

    public void setItensContratoLocacao(List<ItemContratoLocacao> itensContratoLocacao) {
        this.itensContratoLocacao = itensContratoLocacao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public TomadorPrestadorRps getTomador() {
        return tomador;
    }

    public void setTomador(TomadorPrestadorRps tomador) {
        this.tomador = tomador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    @Override
    public String toString() {
        // Fills the helper's one-slot pattern with the client entity, so the label shows whatever
        // text form Cliente produces. The key is not part of it.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCliente()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved contracts, whose key is still null, compare equal only to themselves.
        if (!(other instanceof ContratoLocacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContratoLocacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
