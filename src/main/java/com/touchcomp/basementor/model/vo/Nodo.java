/*
 * Maps one row of table nodo as a JPA entity that forms a tree. Each node lists its child nodes
 * through the id_child foreign key on the child rows. It also lists help topics that TopicoAjuda
 * owns through its nodo field. Saving or removing a node cascades to its children and its help
 * topics. Identity rests on the database-generated identificador, which equals and hashCode both
 * read, so two distinct instances match only after the row has been stored.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "nodo")
public class Nodo implements Serializable {

    /**
     * IDENTITY leaves the key null until the insert runs, and the database assigns it then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo")
    private Long identificador;

    private Short possuiFilhos;

    private Short bloqueado;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_child")
    private List<Nodo> childrens;

    /**
     * Stored with both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    private String descricao;

    private String frameClass;

    // The parent's identificador, written through the parent's childrens.
    @Column(name = "id_child", insertable = false, updatable = false)
    private Long idChild;

    private Integer indice;

    private String listReport;

    private String pathWeb;

    private Short principal;

    /**
     * The Java name differs from the column, so JPQL queries use singleReport while SQL uses
     * rel_individual.
     */
    @Column(name = "rel_individual")
    private String singleReport;

    /**
     * TopicoAjuda owns the link through its own nodo field, so adding a topic here without setting
     * that field leaves its foreign key unset. Cascade ALL carries saves and removals to the
     * topics.
     */
    @OneToMany(mappedBy = "nodo", cascade = CascadeType.ALL)
    private List<TopicoAjuda> topicoAjuda;

    private String voClasses;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(Short bloqueado) {
        this.bloqueado = bloqueado;
    }

    public List<Nodo> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<Nodo> childrens) {
        this.childrens = childrens;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFrameClass() {
        return frameClass;
    }

    public void setFrameClass(String frameClass) {
        this.frameClass = frameClass;
    }

    public Long getIdChild() {
        return idChild;
    }

    public void setIdChild(Long idChild) {
        this.idChild = idChild;
    }

    public Integer getIndice() {
        return indice;
    }

    public void setIndice(Integer indice) {
        this.indice = indice;
    }

    public String getListReport() {
        return listReport;
    }

    public void setListReport(String listReport) {
        this.listReport = listReport;
    }

    public String getPathWeb() {
        return pathWeb;
    }

    public void setPathWeb(String pathWeb) {
        this.pathWeb = pathWeb;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public String getSingleReport() {
        return singleReport;
    }

    public void setSingleReport(String singleReport) {
        this.singleReport = singleReport;
    }

    public List<TopicoAjuda> getTopicoAjuda() {
        return topicoAjuda;
    }

    public void setTopicoAjuda(List<TopicoAjuda> topicoAjuda) {
        this.topicoAjuda = topicoAjuda;
    }

    public String getVoClasses() {
        return voClasses;
    }

    public void setVoClasses(String voClasses) {
        this.voClasses = voClasses;
    }

    public Short getPossuiFilhos() {
        return possuiFilhos;
    }

    public void setPossuiFilhos(Short possuiFilhos) {
        this.possuiFilhos = possuiFilhos;
    }

    @Override
    public String toString() {
        // Describes the node by its descricao alone, passed to ToolBaseMethodsVO with the pattern
        // {0}.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A node not yet inserted has a null identificador, so it equals only itself, which the
        // identity test above catches. The instanceof test also admits subclasses.
        if (!(other instanceof Nodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Nodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows identificador only. While the key is null, HashCodeBuilder returns its
        // seed times 37, so 17 * 37 = 629, and the value changes once the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
