/*
 * JPA entity for unidade_fat_cliente that attaches to a Cliente a described unit with its own
 * Endereco, a separate delivery Endereco, an inscricaoEstadual text and three Short codes (ativo,
 * unidadeFatPadrao, usarComoEnderecoEnt). Through Hibernate cascades the main address is saved and
 * evicted together with the unit, while the delivery address is only referenced. toString shows
 * the descricao, and equality goes by the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "unidade_fat_cliente")
public class UnidadeFatCliente implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_unidade_fat_cliente")
    private Long identificador;

    private Short ativo;

    /**
     * Many-to-one with default eager fetch and no cascade, so the Cliente must already be stored.
     */
    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    private String descricao;

    /**
     * Hibernate SAVE_UPDATE saves or updates this address whenever the unit is saved or updated.
     * EVICT removes it from the session when the unit is evicted. Deletion is not cascaded, so
     * removing the unit leaves the address row in place.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.EVICT})
    @JoinColumn(name = "id_endereco")
    private Endereco endereco;

    /**
     * There is no cascade here, so a delivery address must already be persisted, or saved
     * separately, before the unit is flushed. It may point to the same Endereco row as endereco.
     */
    @ManyToOne
    @JoinColumn(name = "id_endereco_entrega")
    private Endereco enderecoEntrega;

    private String inscricaoEstadual;

    /**
     * The Short codes are kept as given. This class neither interprets them nor checks how many
     * units of one Cliente carry a given value.
     */
    private Short unidadeFatPadrao;

    private Short usarComoEnderecoEnt;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Endereco getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setEnderecoEntrega(Endereco enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    public String getInscricaoEstadual() {
        return inscricaoEstadual;
    }

    public void setInscricaoEstadual(String inscricaoEstadual) {
        this.inscricaoEstadual = inscricaoEstadual;
    }

    public Short getUnidadeFatPadrao() {
        return unidadeFatPadrao;
    }

    public void setUnidadeFatPadrao(Short unidadeFatPadrao) {
        this.unidadeFatPadrao = unidadeFatPadrao;
    }

    public Short getUsarComoEnderecoEnt() {
        return usarComoEnderecoEnt;
    }

    public void setUsarComoEnderecoEnt(Short usarComoEnderecoEnt) {
        this.usarComoEnderecoEnt = usarComoEnderecoEnt;
    }

    @Override
    public String toString() {
        // Passes descricao as the single {0} argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved units (null identifier) are equal only to the same reference.
        if (!(other instanceof UnidadeFatCliente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((UnidadeFatCliente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
