/*
 * JPA entity for table gera_nf_leit_ativos that links to Empresa, NaturezaOperacao,
 * RotaLeituraAtivos and UnidadeFatCliente and owns three child lists. Each child list is the
 * inverse side of a one-to-many whose foreign key sits in the child's geraNFLeiAtivos field.
 * Callers must therefore set that field on each child as well as add the child to the list.
 * Cascade ALL on all three lists carries persist, merge and remove from this entity to the
 * children, and equality depends on the generated key.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "gera_nf_leit_ativos")
public class GeraNFLeitAtivos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_gera_nf_leit_ativos")
    private Long identificador;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the day, so a time set here is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLimite;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Children are GeraNFLeitAtivosContrato rows whose geraNFLeiAtivos field owns the link.
     * Dropping one from this list neither deletes it nor clears its foreign key, because orphan
     * removal is not enabled.
     */
    @OneToMany(mappedBy = "geraNFLeiAtivos", cascade = CascadeType.ALL)
    private List<GeraNFLeitAtivosContrato> geraNFLeitAtivosContrato;

    /**
     * Same inverse mapping for LeituraProdAtivos; with cascade ALL, removing the parent also
     * removes every entry in this list.
     */
    @OneToMany(mappedBy = "geraNFLeiAtivos", cascade = CascadeType.ALL)
    private List<LeituraProdAtivos> leiturasProdAtivos;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * Inverse of GeraNFLeiAtivosProdPrecos.geraNFLeiAtivos. A child added here with its back link
     * still null is saved by the cascade but stays unattached, with id_gera_nf_lei_ativos empty.
     */
    @OneToMany(mappedBy = "geraNFLeiAtivos", cascade = CascadeType.ALL)
    private List<GeraNFLeiAtivosProdPrecos> precosProdutos;

    @ManyToOne
    @JoinColumn(name = "id_rota_leitura_ativos")
    private RotaLeituraAtivos rotaLeituraAtivos;

    /**
     * Boxed Short, so null is possible and distinct from 0.
     */
    private Short tipoPesquisaPreco;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataLimite() {
        return dataLimite;
    }

    public void setDataLimite(Date dataLimite) {
        this.dataLimite = dataLimite;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GeraNFLeitAtivosContrato> getGeraNFLeitAtivosContrato() {
        return geraNFLeitAtivosContrato;
    }

    public void setGeraNFLeitAtivosContrato(List<GeraNFLeitAtivosContrato> geraNFLeitAtivosContrato) {
        this.geraNFLeitAtivosContrato = geraNFLeitAtivosContrato;
    }

    public List<LeituraProdAtivos> getLeiturasProdAtivos() {
        return leiturasProdAtivos;
    }

    public void setLeiturasProdAtivos(List<LeituraProdAtivos> leiturasProdAtivos) {
        this.leiturasProdAtivos = leiturasProdAtivos;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public List<GeraNFLeiAtivosProdPrecos> getPrecosProdutos() {
        return precosProdutos;
    }

    public void setPrecosProdutos(List<GeraNFLeiAtivosProdPrecos> precosProdutos) {
        this.precosProdutos = precosProdutos;
    }

    public RotaLeituraAtivos getRotaLeituraAtivos() {
        return rotaLeituraAtivos;
    }

    public void setRotaLeituraAtivos(RotaLeituraAtivos rotaLeituraAtivos) {
        this.rotaLeituraAtivos = rotaLeituraAtivos;
    }

    public Short getTipoPesquisaPreco() {
        return tipoPesquisaPreco;
    }

    public void setTipoPesquisaPreco(Short tipoPesquisaPreco) {
        this.tipoPesquisaPreco = tipoPesquisaPreco;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    /**
     * Keys 40 and 40 are equal whatever the child lists hold; the lists play no part in equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeraNFLeitAtivos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeraNFLeitAtivos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
