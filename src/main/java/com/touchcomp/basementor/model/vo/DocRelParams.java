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
@Table(name = "doc_rel_params")
public class DocRelParams implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_rel_params")
    private Long identificador;

    private String chaveParametro;

    private String classeParametro;

    private String classePesquisaDescricao;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_doc_rel_params_pai")
    private List<DocRelParams> dadoAdicionalBIFilhos;

    private String descricaoParametro;

    @ManyToOne
    @JoinColumn(name = "id_doc_rel_params_bi_exp")
    private DocRelParamsBIExp docRelParamsBIExp;

    private String metodoPesquisa;

    private String metodoPesquisaDescricao;

    @Column(columnDefinition = "text")
    private String observacao;

    private Short permitirAlterarValor;

    private Short tipoInfValor;

    private Double valorInfReflection;

    private Double valorObrigatorio;

    private Double valorParametro;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_doc_rel_params")
    private List<DocRelParamsValorFixo> valoresFixo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveParametro() {
        return chaveParametro;
    }

    public void setChaveParametro(String chaveParametro) {
        this.chaveParametro = chaveParametro;
    }

    public String getClasseParametro() {
        return classeParametro;
    }

    public void setClasseParametro(String classeParametro) {
        this.classeParametro = classeParametro;
    }

    public String getClassePesquisaDescricao() {
        return classePesquisaDescricao;
    }

    public void setClassePesquisaDescricao(String classePesquisaDescricao) {
        this.classePesquisaDescricao = classePesquisaDescricao;
    }

    public List<DocRelParams> getDadoAdicionalBIFilhos() {
        return dadoAdicionalBIFilhos;
    }

    public void setDadoAdicionalBIFilhos(List<DocRelParams> dadoAdicionalBIFilhos) {
        this.dadoAdicionalBIFilhos = dadoAdicionalBIFilhos;
    }

    public String getDescricaoParametro() {
        return descricaoParametro;
    }

    public void setDescricaoParametro(String descricaoParametro) {
        this.descricaoParametro = descricaoParametro;
    }

    public DocRelParamsBIExp getDocRelParamsBIExp() {
        return docRelParamsBIExp;
    }

    public void setDocRelParamsBIExp(DocRelParamsBIExp docRelParamsBIExp) {
        this.docRelParamsBIExp = docRelParamsBIExp;
    }

    public String getMetodoPesquisa() {
        return metodoPesquisa;
    }

    public void setMetodoPesquisa(String metodoPesquisa) {
        this.metodoPesquisa = metodoPesquisa;
    }

    public String getMetodoPesquisaDescricao() {
        return metodoPesquisaDescricao;
    }

    public void setMetodoPesquisaDescricao(String metodoPesquisaDescricao) {
        this.metodoPesquisaDescricao = metodoPesquisaDescricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getPermitirAlterarValor() {
        return permitirAlterarValor;
    }

    public void setPermitirAlterarValor(Short permitirAlterarValor) {
        this.permitirAlterarValor = permitirAlterarValor;
    }

    public Short getTipoInfValor() {
        return tipoInfValor;
    }

    public void setTipoInfValor(Short tipoInfValor) {
        this.tipoInfValor = tipoInfValor;
    }

    public Double getValorInfReflection() {
        return valorInfReflection;
    }

    public void setValorInfReflection(Double valorInfReflection) {
        this.valorInfReflection = valorInfReflection;
    }

    public Double getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Double valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public Double getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(Double valorParametro) {
        this.valorParametro = valorParametro;
    }

    public List<DocRelParamsValorFixo> getValoresFixo() {
        return valoresFixo;
    }

    public void setValoresFixo(List<DocRelParamsValorFixo> valoresFixo) {
        this.valoresFixo = valoresFixo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocRelParams) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocRelParams) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
