/*
 * Maps a row of natureza_operacao: descriptive text, a series and starting number, a day count,
 * several Short flags and type codes, and many-to-one links to CentroEstoque, Empresa,
 * ModeloDocFiscal and TipoMovimento. The class only stores these values; its accessors apply no
 * rules or conversions. toString renders descricao through ToolBaseMethodsVO, and identity rests
 * on the generated key. NFCeOpcoes references this entity through id_natureza_operacao_nf_ce.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "natureza_operacao")
public class NaturezaOperacao implements Serializable {

    /**
     * Generated by the database on insert and null before that; equals and hashCode depend on
     * this.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_natureza_operacao")
    private Long identificador;

    /**
     * A separate column from entradaSaida below. Both are nullable Short values, and this class
     * derives neither from the other.
     */
    private Short entradaSaidaNatOperacao;

    /**
     * Nullable Short; code that reads it as a number must handle null first, since unboxing null
     * throws NullPointerException.
     */
    private Short ativo;

    /**
     * Like the other many-to-one links here, this is eager by JPA default and nullable, so each
     * load also pulls the referenced row.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private String descricao;

    /**
     * A second free-text field. toString uses descricao only, so this value never appears there.
     */
    private String descricaoAuxiliar;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short entradaSaida;

    private Short gerarComissaoRep;

    private Short gerarTitulosPedidoRealizados;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private Short natOperacaoDispMobile;

    /**
     * Nullable Long; a null here is distinct from zero days and must be handled before any
     * arithmetic.
     */
    private Long numDiasVencimento;

    /**
     * A Long kept independent of serie, which is a String and so may hold non-numeric characters.
     */
    private Long numeroInicialNF;

    private Short permitirInfSerieNota;

    private String serie;

    private Short tipoBonusRep;

    private Short tipoEstoque;

    private Short tipoLancCampVendas;

    @ManyToOne
    @JoinColumn(name = "id_tipo_movimento")
    private TipoMovimento tipoMovimento;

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

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getGerarComissaoRep() {
        return gerarComissaoRep;
    }

    public void setGerarComissaoRep(Short gerarComissaoRep) {
        this.gerarComissaoRep = gerarComissaoRep;
    }

    public Short getGerarTitulosPedidoRealizados() {
        return gerarTitulosPedidoRealizados;
    }

    public void setGerarTitulosPedidoRealizados(Short gerarTitulosPedidoRealizados) {
        this.gerarTitulosPedidoRealizados = gerarTitulosPedidoRealizados;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Short getNatOperacaoDispMobile() {
        return natOperacaoDispMobile;
    }

    public void setNatOperacaoDispMobile(Short natOperacaoDispMobile) {
        this.natOperacaoDispMobile = natOperacaoDispMobile;
    }

    public Long getNumDiasVencimento() {
        return numDiasVencimento;
    }

    public void setNumDiasVencimento(Long numDiasVencimento) {
        this.numDiasVencimento = numDiasVencimento;
    }

    public Long getNumeroInicialNF() {
        return numeroInicialNF;
    }

    public void setNumeroInicialNF(Long numeroInicialNF) {
        this.numeroInicialNF = numeroInicialNF;
    }

    public Short getPermitirInfSerieNota() {
        return permitirInfSerieNota;
    }

    public void setPermitirInfSerieNota(Short permitirInfSerieNota) {
        this.permitirInfSerieNota = permitirInfSerieNota;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Short getTipoBonusRep() {
        return tipoBonusRep;
    }

    public void setTipoBonusRep(Short tipoBonusRep) {
        this.tipoBonusRep = tipoBonusRep;
    }

    public Short getTipoEstoque() {
        return tipoEstoque;
    }

    public void setTipoEstoque(Short tipoEstoque) {
        this.tipoEstoque = tipoEstoque;
    }

    public Short getTipoLancCampVendas() {
        return tipoLancCampVendas;
    }

    public void setTipoLancCampVendas(Short tipoLancCampVendas) {
        this.tipoLancCampVendas = tipoLancCampVendas;
    }

    public TipoMovimento getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(TipoMovimento tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public Short getEntradaSaidaNatOperacao() {
        return entradaSaidaNatOperacao;
    }

    public void setEntradaSaidaNatOperacao(Short entradaSaidaNatOperacao) {
        this.entradaSaidaNatOperacao = entradaSaidaNatOperacao;
    }

    @Override
    public String toString() {
        // The pattern has one placeholder, filled by descricao, so descricaoAuxiliar, serie and
        // the key stay out of the text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null key, only the same reference is equal. With key 7, any NaturezaOperacao
        // whose key is 7 is equal, whatever its description.
        if (!(other instanceof NaturezaOperacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NaturezaOperacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone, so equal objects always hash the same. Before insert,
        // every instance shares the hash of a null key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
