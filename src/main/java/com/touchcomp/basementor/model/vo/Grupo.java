/*
 * Maps a group record to table grupo and links it to its Usuario members, its GrupoClassModulo
 * entries, a principal NodoGrupo and a list of TipoDoc rows. The usuarios and grupoClassModulo
 * lists are inverse sides (mappedBy grupo), so each child's own grupo field writes the foreign
 * key. The tiposDoc many-to-many is owned here through the join table grupo_tipos_doc. Every
 * association except tiposDoc cascades all operations from the group. Unlike the other entities in
 * this document, the key field is idGrupo, which drives equals and hashCode, while toString shows
 * only descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo")
public class Grupo implements Serializable {


    /**
     * Stored as a Short wrapper with no default, so it stays null until set. The same holds for
     * otimizarGrupo and tipoTitulo.
     */
    private Short alterarLimFinCliente;

    private Timestamp dataAtualizacao;

    private String descricao;

    /**
     * An inverse side: adding to this list alone does not set the foreign key, so each
     * GrupoClassModulo must reference this group through its grupo field. Cascade ALL persists,
     * merges and removes the entries together with the group.
     */
    @OneToMany(mappedBy = "grupo", cascade = CascadeType.ALL)
    private List<GrupoClassModulo> grupoClassModulo;

    /**
     * The database generates this key on insert, and it stays null before then. equals and
     * hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo")
    private Long idGrupo;



    /**
     * Cascade ALL on a many-to-one means persisting the group also persists a new NodoGrupo, and
     * removing the group also removes the referenced node.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_nodo_principal")
    private NodoGrupo nodoPrincipal;

    private Short otimizarGrupo;

    private Short tipoTitulo;

    /**
     * The owning side: the provider writes id_grupo and id_tipo_doc pairs into grupo_tipos_doc
     * from this list. With no cascade, the TipoDoc entries must already be saved or managed when
     * the group is flushed.
     */
    @ManyToMany
    @JoinTable(name = "grupo_tipos_doc", joinColumns = @JoinColumn(name = "id_grupo"), inverseJoinColumns = @JoinColumn(name = "id_tipo_doc"))
    private List<TipoDoc> tiposDoc;

    /**
     * An inverse side with cascade ALL: removing the group also removes every Usuario in this
     * list. Membership itself is stored through each Usuario's grupo field.
     */
    @OneToMany(mappedBy = "grupo", cascade = CascadeType.ALL)
    private List<Usuario> usuarios;

    private String voClasses;

    public Short getAlterarLimFinCliente() {
        return alterarLimFinCliente;
    }

    public void setAlterarLimFinCliente(Short alterarLimFinCliente) {
        this.alterarLimFinCliente = alterarLimFinCliente;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setGrupoClassModulo(List<GrupoClassModulo> grupoClassModulo) {
        this.grupoClassModulo = grupoClassModulo;
    }

    public Long getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(Long idGrupo) {
        this.idGrupo = idGrupo;
    }

    public NodoGrupo getNodoPrincipal() {
        return nodoPrincipal;
    }

    public void setNodoPrincipal(NodoGrupo nodoPrincipal) {
        this.nodoPrincipal = nodoPrincipal;
    }

    public Short getOtimizarGrupo() {
        return otimizarGrupo;
    }

    public void setOtimizarGrupo(Short otimizarGrupo) {
        this.otimizarGrupo = otimizarGrupo;
    }

    public Short getTipoTitulo() {
        return tipoTitulo;
    }

    public void setTipoTitulo(Short tipoTitulo) {
        this.tipoTitulo = tipoTitulo;
    }

    public List<TipoDoc> getTiposDoc() {
        return tiposDoc;
    }

    public void setTiposDoc(List<TipoDoc> tiposDoc) {
        this.tiposDoc = tiposDoc;
    }

    public List<Usuario> getUsuarios() {
        return usuarios;
    }

    public void setUsuarios(List<Usuario> usuarios) {
        this.usuarios = usuarios;
    }

    public String getVoClasses() {
        return voClasses;
    }

    public void setVoClasses(String voClasses) {
        this.voClasses = voClasses;
    }

    @Override
    public String toString() {
        // Renders only descricao, passed as the single argument with the pattern {0}. The key and
        // the other fields do not appear.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares by idGrupo, not by an identificador field. A group with a null idGrupo equals
        // only itself.
        if (!(other instanceof Grupo) || getIdGrupo() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdGrupo(), ((Grupo) other).getIdGrupo()).isEquals();
    }

    @Override
    public int hashCode() {
        // idGrupo 7 hashes to 629+7 = 636 under HashCodeBuilder's 17 and 37.
        return new HashCodeBuilder().append(getIdGrupo()).toHashCode();
    }
}
