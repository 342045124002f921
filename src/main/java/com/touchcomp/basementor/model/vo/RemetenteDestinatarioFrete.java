/*
 * Maps one row of remetente_destinatario_frete, which ties a sender and a receiver
 * UnidadeFatTransporte, a tomador UnidadeFatCliente and an Empresa to freight settings: operation
 * type, FormaPagtoCte, calculation type, distance and a list of ItemCompFreteRemDest components.
 * The mapping annotations sit on the fields, so the persistence provider reads and writes the
 * fields directly, while callers go through the accessors. Equality and hashing rest only on the
 * database-generated identifier, so they behave differently before and after the first insert.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "remetente_destinatario_frete")
public class RemetenteDestinatarioFrete implements Serializable {

    /**
     * This stays null until the identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_remetente_destinatario_frete")
    private Long identificador;

    /**
     * Cascade ALL means that persisting, merging or removing this record does the same to each
     * listed ItemCompFreteRemDest, not only to the rows of the join table. Removing the record
     * therefore removes the component entities themselves.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "remetente_destinatario_frete_componentes_frete", joinColumns = @JoinColumn(name = "id_remetente_destinatario_frete"), inverseJoinColumns = @JoinColumn(name = "id_item_comp_frete_rem_dest"))
    private List<ItemCompFreteRemDest> componentesFrete;

    private String descrAuxDest;

    private String descrAuxRem;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    /**
     * The flag is kept as a nullable Short. This class stores whatever code it is given, and null
     * is distinct from every code.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Double distanciaKm;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_forma_pagto_cte")
    private FormaPagtoCte formaPagtoCte;

    /**
     * Sender and receiver point at UnidadeFatTransporte through separate foreign key columns, and
     * this class places no rule between the two.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa_destinatario")
    private UnidadeFatTransporte pessoaDestinatario;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_remetente")
    private UnidadeFatTransporte pessoaRemetente;

    /**
     * The code is stored as given. No method here reads it to choose a calculation.
     */
    private Short tipoCalcFrete;

    @ManyToOne
    @JoinColumn(name = "id_tomador")
    private UnidadeFatCliente tomador;

    /**
     * These Short switches pair with descrAuxDest and descrAuxRem. The class only stores them and
     * never uses them to pick a description.
     */
    private Short usarDescrAuxDest;

    private Short usarDescrAuxRem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public UnidadeFatTransporte getPessoaDestinatario() {
        return pessoaDestinatario;
    }

    public void setPessoaDestinatario(UnidadeFatTransporte pessoaDestinatario) {
        this.pessoaDestinatario = pessoaDestinatario;
    }

    public UnidadeFatTransporte getPessoaRemetente() {
        return pessoaRemetente;
    }

    public void setPessoaRemetente(UnidadeFatTransporte pessoaRemetente) {
        this.pessoaRemetente = pessoaRemetente;
    }

    public void setTipoCalcFrete(Short tipoCalcFrete) {
        this.tipoCalcFrete = tipoCalcFrete;
    }

    public UnidadeFatCliente getTomador() {
        return tomador;
    }

    public void setTomador(UnidadeFatCliente tomador) {
        this.tomador = tomador;
    }

    public void setUsarDescrAuxDest(Short usarDescrAuxDest) {
        this.usarDescrAuxDest = usarDescrAuxDest;
    }

    public void setUsarDescrAuxRem(Short usarDescrAuxRem) {
        this.usarDescrAuxRem = usarDescrAuxRem;
    }

    public List<ItemCompFreteRemDest> getComponentesFrete() {
        return componentesFrete;
    }

    /**
     * This stores the caller's list reference itself, so later changes the caller makes to that
     * list show up in this entity and are cascaded on save.
     */
    public void setComponentesFrete(List<ItemCompFreteRemDest> componentesFrete) {
        this.componentesFrete = componentesFrete;
    }

    public String getDescrAuxDest() {
        return descrAuxDest;
    }

    public void setDescrAuxDest(String descrAuxDest) {
        this.descrAuxDest = descrAuxDest;
    }

    public String getDescrAuxRem() {
        return descrAuxRem;
    }

    public void setDescrAuxRem(String descrAuxRem) {
        this.descrAuxRem = descrAuxRem;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public Short getUsarDescrAuxDest() {
        return usarDescrAuxDest;
    }

    public Short getUsarDescrAuxRem() {
        return usarDescrAuxRem;
    }

    /**
     * An unsaved instance equals only itself. Otherwise the result is true when the other object
     * is this type, or a subclass, and carries the same id.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemetenteDestinatarioFrete) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RemetenteDestinatarioFrete) other).getIdentificador()).isEquals();
    }

    /**
     * Before the insert a null id yields 629. For example, id 12 yields 629 + 12 = 641.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
