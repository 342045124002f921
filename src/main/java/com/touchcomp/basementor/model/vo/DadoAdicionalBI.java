/*
 * Describes one additional parameter of a BusinessIntelligence record as a JPA entity in table
 * dado_adicional_bi. It stores a key, a description and a value as text, the class and method
 * names used to look values up, several Short flags, an optional DadoAdicionalBIExp and a list of
 * fixed values. It can also hold child parameters of the same type, forming a tree through column
 * id_dado_adicional_bi_pai. Cascades spread every persistence operation from a parameter to its
 * children, its fixed values and its DadoAdicionalBIExp. toString shows the description, and
 * equality rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "dado_adicional_bi")
public class DadoAdicionalBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dado_adicional_bi")
    private Long identificador;

    /**
     * Foreign key id_business_inteligence. The field and column use this spelling while the type
     * is BusinessIntelligence.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_inteligence")
    private BusinessIntelligence businessInteligence;

    /**
     * These text fields are stored as given; nothing here checks that a named class or method
     * exists or matches valorParametro.
     */
    private String chaveParametro;

    private String classeParametro;

    private String classePesquisa;

    private String classePesquisaDescricao;

    /**
     * Cascade on a many-to-one means saving this parameter also persists or merges the
     * DadoAdicionalBIExp, and removing it also removes that DadoAdicionalBIExp.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_dado_adicional_bi_exp")
    private DadoAdicionalBIExp dadoAdicionalBIExp;

    /**
     * A unidirectional one-to-many with a join column. The child rows' id_dado_adicional_bi_pai is
     * filled from this parent's list, so adding to or removing from the list changes the
     * children's link. CascadeType.ALL carries saves and deletes down the whole subtree. The list
     * starts null.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_dado_adicional_bi_pai")
    private List<DadoAdicionalBI> dadoAdicionalBIFilhos;

    private String descricaoParametro;

    private String metodoPesquisa;

    private String metodoPesquisaDescricao;

    /**
     * Mapped to a text column, so the observation is not held to a VARCHAR length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * The Short flags are stored as given; their accepted codes are not checked in this class.
     */
    private Short permitirAlterarValor;

    private Short tipoInfValor;

    private Short utilizarTextoFormatado;

    /**
     * Owned by each ValorFixoDadoAdicional through its dadoAdicional property. It starts as an
     * empty ArrayList, so getValorFixo returns a non-null list unless setValorFixo replaces it
     * with null.
     */
    @OneToMany(mappedBy = "dadoAdicional", cascade = CascadeType.ALL)
    private List<ValorFixoDadoAdicional> valorFixo = new ArrayList<>();

    /**
     * Nullable Double; only a setter is declared for it in this class.
     */
    private Double valorInfReflection;

    private Short valorObrigatorio;

    private String valorParametro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBusinessInteligence(BusinessIntelligence businessInteligence) {
        this.businessInteligence = businessInteligence;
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

    public String getClassePesquisa() {
        return classePesquisa;
    }

    public void setClassePesquisa(String classePesquisa) {
        this.classePesquisa = classePesquisa;
    }

    public void setClassePesquisaDescricao(String classePesquisaDescricao) {
        this.classePesquisaDescricao = classePesquisaDescricao;
    }

    public DadoAdicionalBIExp getDadoAdicionalBIExp() {
        return dadoAdicionalBIExp;
    }

    public void setDadoAdicionalBIExp(DadoAdicionalBIExp dadoAdicionalBIExp) {
        this.dadoAdicionalBIExp = dadoAdicionalBIExp;
    }

    public List<DadoAdicionalBI> getDadoAdicionalBIFilhos() {
        return dadoAdicionalBIFilhos;
    }

    public void setDadoAdicionalBIFilhos(List<DadoAdicionalBI> dadoAdicionalBIFilhos) {
        this.dadoAdicionalBIFilhos = dadoAdicionalBIFilhos;
    }

    public String getDescricaoParametro() {
        return descricaoParametro;
    }

    public void setDescricaoParametro(String descricaoParametro) {
        this.descricaoParametro = descricaoParametro;
    }

    public String getMetodoPesquisa() {
        return metodoPesquisa;
    }

    public void setMetodoPesquisa(String metodoPesquisa) {
        this.metodoPesquisa = metodoPesquisa;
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

    public Short getUtilizarTextoFormatado() {
        return utilizarTextoFormatado;
    }

    public void setUtilizarTextoFormatado(Short utilizarTextoFormatado) {
        this.utilizarTextoFormatado = utilizarTextoFormatado;
    }

    public List<ValorFixoDadoAdicional> getValorFixo() {
        return valorFixo;
    }

    /**
     * Replaces the whole list reference; the entries of the old list are not moved over.
     */
    public void setValorFixo(List<ValorFixoDadoAdicional> valorFixo) {
        this.valorFixo = valorFixo;
    }

    public void setValorInfReflection(Double valorInfReflection) {
        this.valorInfReflection = valorInfReflection;
    }

    public Short getValorObrigatorio() {
        return valorObrigatorio;
    }

    public void setValorObrigatorio(Short valorObrigatorio) {
        this.valorObrigatorio = valorObrigatorio;
    }

    public String getValorParametro() {
        return valorParametro;
    }

    public void setValorParametro(String valorParametro) {
        this.valorParametro = valorParametro;
    }

    /**
     * Uses only descricaoParametro, passed with a single-placeholder pattern to ToolBaseMethodsVO.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricaoParametro()});
    }

    /**
     * Same object, or another DadoAdicionalBI with the same non-null id. Two unsaved parameters
     * with identical fields are still unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DadoAdicionalBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DadoAdicionalBI) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the id alone; it stays the same for every unsaved instance and changes once the id
     * is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
